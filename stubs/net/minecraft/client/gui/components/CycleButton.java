// Stand-in for Minecraft's CycleButton: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value,
            Function<T, Component> valueText, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.valueText = valueText;
        this.onValueChange = onValueChange;
        this.value = value;
        refresh();
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return new Builder<Boolean>(v -> Component.literal(v ? "ON" : "OFF"), List.of(true, false)).withInitialValue(initial);
    }

    private void refresh() {
        setMessage(Component.literal(name.getString() + ": " + valueText.apply(value).getString()));
    }

    @Override
    public void onPress() {
        // Always steps forward, wrapping from last to first; Minecraft steps backward while Shift
        // is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        refresh();
        onValueChange.onValueChange(this, value);
    }

    @Override
    public String hostState() {
        return "value " + valueText.apply(value).getString() + (active ? "" : " inactive");
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    @FunctionalInterface
    public interface TooltipSupplier<T> extends Function<T, Tooltip> {
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private final List<T> values;
        private T initial;

        public Builder(Function<T, Component> valueText, List<T> values) {
            this.valueText = valueText;
            this.values = values;
            this.initial = values.getFirst();
        }

        public Builder<T> withInitialValue(T initial) {
            this.initial = initial;
            return this;
        }

        /**
         * Ignores the supplier; Minecraft's builder keeps it and sets each value's tooltip.
         */
        public Builder<T> withTooltip(TooltipSupplier<T> tooltip) {
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, values, initial, valueText, onValueChange);
        }
    }
}

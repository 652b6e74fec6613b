// Stand-in for Minecraft's AbstractSliderButton: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /**
     * Empty bodies here, where Minecraft declares updateMessage and applyValue abstract, so a
     * subclass that overrides neither still compiles.
     */
    protected void updateMessage() {
    }

    protected void applyValue() {
    }

    /** Sets the slider's value (0..1) as dragging it would. */
    public void setValue(double next) {
        double old = value;
        value = Math.clamp(next, 0.0, 1.0);
        if (old != value)
            applyValue();
        updateMessage();
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        setValue((event.x() - (getX() + 4)) / (width - 8));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isActive() || !event.isLeft() && !event.isRight())
            return false;
        setValue(value + (event.isLeft() ? -1.0 : 1.0) / (width - 8));
        return true;
    }

    @Override
    public String hostState() {
        return String.format(java.util.Locale.ROOT, "value %.3f", value) + (active ? "" : " inactive");
    }
}

// Stand-in for Fabric API's FuelValueEvents: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Fuel values. The host fires BUILD once at server start (hostBuild) into the fuel table that furnaces
 * read through hostBurnDuration; no vanilla fuels are loaded here.
 */
public final class FuelValueEvents {
    public static final Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class, callbacks -> (builder, context) -> {
        for (BuildCallback callback : callbacks) callback.build(builder, context);
    });
    private static final Map<Item, Integer> FUEL = new HashMap<>();

    private FuelValueEvents() {
    }

    /** Host: rebuilds the fuel table from the BUILD listeners. */
    public static void hostBuild() {
        FUEL.clear();
        BUILD.invoker().build(new Builder(), new Context() { });
    }

    /** Host: burn time in ticks of one item of the stack, 0 when it is no fuel. */
    public static int hostBurnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : FUEL.getOrDefault(stack.getItem(), 0);
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder add(ItemLike item, int ticks) {
            FUEL.put(item.asItem(), ticks);
            return this;
        }
    }

    public interface Context {
    }

    @FunctionalInterface
    public interface BuildCallback {
        void build(Builder builder, Context context);
    }
}

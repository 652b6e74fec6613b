// Stand-in for Fabric API's FuelValueEvents: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;


/**
 * Fuel values. The host fires BUILD once at server start (hostBuild) into the fuel table that furnaces
 * read through hostBurnDuration.
 */
public final class FuelValueEvents {
    public static final Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class, callbacks -> (builder, context) -> {
        for (BuildCallback callback : callbacks) callback.build(builder, context);
    });

    private static final Map<Item, Integer> FUEL = new HashMap<>();

    private FuelValueEvents() {
    }

    /** Host: rebuilds the fuel table (a few vanilla fuels, then the BUILD listeners). */
    public static void hostBuild(MinecraftServer server) {
        FUEL.clear();
        Builder builder = new Builder();
        vanilla(builder, "coal", 1600);
        vanilla(builder, "charcoal", 1600);
        vanilla(builder, "coal_block", 16000);
        vanilla(builder, "lava_bucket", 20000);
        vanilla(builder, "oak_planks", 300);
        vanilla(builder, "oak_log", 300);
        vanilla(builder, "stick", 100);
        BUILD.invoker().build(builder, () -> 200);
    }

    private static void vanilla(Builder builder, String name, int ticks) {
        BuiltInRegistries.ITEM.getOptional(Identifier.withDefaultNamespace(name)).ifPresent(item -> builder.add(item, ticks));
    }

    /** Host: burn time in ticks of one item of the stack, 0 when it is no fuel. */
    public static int hostBurnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : FUEL.getOrDefault(stack.getItem(), 0);
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder add(ItemLike item, int ticks) {
            if (ticks > 0) FUEL.put(item.asItem(), ticks);
            else FUEL.remove(item.asItem());
            return this;
        }
    }

    public interface Context {
        int baseSmeltTime();
    }

    @FunctionalInterface
    public interface BuildCallback {
        void build(Builder builder, Context context);
    }
}

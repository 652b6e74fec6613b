// Stand-in for Minecraft's Consumables: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

public final class Consumables {
    public static final Consumable DEFAULT_FOOD = defaultFood().build();

    private Consumables() {
    }

    public static Consumable.Builder defaultFood() {
        return Consumable.builder();
    }

    public static Consumable.Builder defaultDrink() {
        return Consumable.builder();
    }
}

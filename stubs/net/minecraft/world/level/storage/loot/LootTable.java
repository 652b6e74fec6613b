// Stand-in for Minecraft's LootTable: plain host state for the mod, not the game's code (no loot is rolled).
package net.minecraft.world.level.storage.loot;

public class LootTable {
}

// Stand-in for Minecraft's WeatheringCopperBlocks: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

// The four weathering stages of one copper block kind.
public record WeatheringCopperBlocks(Block unaffected, Block exposed, Block weathered, Block oxidized) {
}

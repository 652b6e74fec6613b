// Stand-in for Minecraft's CopperBlockSet: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

// A copper block kind with its weathering and waxed stages (as Blocks.COPPER_GRATE).
public record CopperBlockSet(WeatheringCopperBlocks weathering, WeatheringCopperBlocks waxed) {
}

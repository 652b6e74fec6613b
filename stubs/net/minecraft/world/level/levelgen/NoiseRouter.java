// Stand-in for Minecraft's NoiseRouter: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

/** The density functions of a noise generator (plain subset). */
public record NoiseRouter(DensityFunction temperature, DensityFunction vegetation, DensityFunction continents,
    DensityFunction erosion, DensityFunction depth, DensityFunction ridges, DensityFunction finalDensity) {
    public NoiseRouter mapAll(DensityFunction.Visitor visitor) {
        return new NoiseRouter(this.temperature.mapAll(visitor), this.vegetation.mapAll(visitor), this.continents.mapAll(visitor),
            this.erosion.mapAll(visitor), this.depth.mapAll(visitor), this.ridges.mapAll(visitor), this.finalDensity.mapAll(visitor));
    }
}

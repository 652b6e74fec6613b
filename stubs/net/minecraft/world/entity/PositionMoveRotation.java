// Stand-in for Minecraft's PositionMoveRotation: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public record PositionMoveRotation(Vec3 position, Vec3 deltaMovement, float yRot, float xRot) {
}

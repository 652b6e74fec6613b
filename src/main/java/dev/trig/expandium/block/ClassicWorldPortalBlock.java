/*
 * A portal block that sends entities standing in it through ClassicWorldTeleporter. This happens
 * on the server only and is gated by the entity's portal cooldown.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.world.teleporter.ClassicWorldTeleporter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class ClassicWorldPortalBlock extends NetherPortalBlock {
	public ClassicWorldPortalBlock(BlockBehaviour.Properties properties) {
		// A destroy time of -1 makes the block unbreakable and light level 11 makes it glow.
		// PushReaction.BLOCK stops pistons from moving it, and noLootTable means breaking it drops
		// nothing.
		super(properties.noCollision().strength(-1.0F).sound(SoundType.GLASS).lightLevel(s -> 11).pushReaction(PushReaction.BLOCK)
				.noLootTable());
	}

	// An entity inside is taken through at once; one just arrived keeps its cooldown until it steps out
	@Override
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersects) {
		// Client levels and entities that may not use portals are left alone, and the teleport
		// call needs the ServerLevel bound here.
		if (!(level instanceof ServerLevel serverLevel) || !entity.canUsePortal(false))
			return;
		// Because the cooldown is restarted on every tick spent inside, it can only count down
		// once the entity has left the block.
		if (entity.isOnPortalCooldown())
			entity.setPortalCooldown();
		else
			ClassicWorldTeleporter.teleport(serverLevel, entity, pos);
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}

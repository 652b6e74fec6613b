/*
 * Turns maple logs into sappy stripped maple logs when a player uses an axe on them. Building an
 * instance registers a block-use listener that sends every click to execute with those two blocks.
 * execute passes on anything else. Otherwise, on the server, it swaps the block while keeping
 * shared state properties and costs the axe one durability.
 */
package dev.trig.expandium.interaction.wood;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class LogStripping {
	public static boolean eventResult = true;

	// Maple logs strip to the sappy log that SappyStrippedMapleLogInteraction taps
	public LogStripping() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> execute(level, hitResult.getBlockPos(), player, hand,
				ExpandiumModBlocks.MAPLE_LOG, ExpandiumModBlocks.SAPPY_STRIPPED_MAPLE_LOG));
	}

	public static InteractionResult execute(Level world, BlockPos pos, Player entity, InteractionHand hand, Block log, Block stripped) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Spectators, players who may not build, other blocks and non-axe items all get PASS, so
		// other handlers still run.
		if (entity.isSpectator() || !entity.mayBuild() || world.getBlockState(pos).getBlock() != log || !(itemstack.getItem() instanceof AxeItem))
			return InteractionResult.PASS;
		// The client changes nothing and just returns SUCCESS. The block swap and the durability
		// loss happen on the server.
		if (!world.isClientSide()) {
			BlockState _bs = stripped.defaultBlockState();
			BlockState _bso = world.getBlockState(pos);
			// carry over matching state properties from the old block to the replacement
			for (Property<?> _propertyOld : _bso.getProperties()) {
				// Properties are matched by name, so a log's axis carries over to the stripped
				// block's axis.
				Property _property = _bs.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
				if (_property != null && _bs.getValue(_property) != null)
					try {
						// A value the new property rejects throws, and it is skipped, leaving the
						// default in place.
						_bs = _bs.setValue(_property, _bso.getValue(_propertyOld));
					} catch (Exception e) {
					}
			}
			// Flag 11 is 1 + 2 + 8: notify neighbours, send the change to clients, and re-render
			// at once.
			world.setBlock(pos, _bs, 11);
			itemstack.hurtAndBreak(1, entity, hand);
		}
		// SUCCESS on both sides ends use handling for this click.
		return InteractionResult.SUCCESS;
	}
}

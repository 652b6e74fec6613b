/*
 * A metal block that reports every entity stepping on it to TimerBlockContact, passing the block's
 * coordinates.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.interaction.platforms.TimerBlockContact;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class TimerBlockBlock extends Block {
	public TimerBlockBlock(BlockBehaviour.Properties properties) {
		// strength(10000f) sets both destroy time and blast resistance to 10000.
		super(properties.sound(SoundType.METAL).strength(10000f).instrument(NoteBlockInstrument.BASEDRUM));
	}

	@Override
	public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		// The base stepOn is not called, so any effect of stepping on the block comes from
		// TimerBlockContact alone.
		TimerBlockContact.execute(world, pos.getX(), pos.getY(), pos.getZ(), entity);
	}
}

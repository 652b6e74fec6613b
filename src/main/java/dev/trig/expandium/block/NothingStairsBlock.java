/*
 * Defines very hard metal stairs built on air as their base state, with the explosion resistance
 * fixed at 10000.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class NothingStairsBlock extends StairBlock {
	public NothingStairsBlock(BlockBehaviour.Properties settings) {
		// StairBlock takes some behaviour from its base state, which is air here.
		super(Blocks.AIR.defaultBlockState(),
				settings
						.sound(SoundType.METAL)
						.strength(10000)
						.instrument(NoteBlockInstrument.BASEDRUM));
	}

	@Override
	public float getExplosionResistance() {
		// StairBlock would otherwise take its resistance from the air base, so this returns 10000
		// directly.
		return 10000;
	}
}

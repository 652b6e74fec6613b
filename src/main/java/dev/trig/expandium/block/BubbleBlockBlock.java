/*
 * A plain block with metal sounds that is very slow to mine. It does not block the view of
 * neighbouring faces, does not conduct redstone, and makes a note block above it play the bass
 * drum.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class BubbleBlockBlock extends Block {
	public BubbleBlockBlock(BlockBehaviour.Properties properties) {
		// With one argument, strength(10000f) sets both the destroy time and the blast resistance
		// to 10000.
		super(properties.sound(SoundType.METAL).strength(10000f).noOcclusion().isRedstoneConductor((bs, br, bp) -> false)
				.instrument(NoteBlockInstrument.BASEDRUM));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}

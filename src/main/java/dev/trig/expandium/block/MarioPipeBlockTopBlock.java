/*
 * An unbreakable block that makes a note block above it play the bass drum.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarioPipeBlockTopBlock extends Block {
	public MarioPipeBlockTopBlock(BlockBehaviour.Properties settings) {
		super(settings
				.strength(-1, 60 * 60 * 1000)
				.instrument(NoteBlockInstrument.BASEDRUM));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}

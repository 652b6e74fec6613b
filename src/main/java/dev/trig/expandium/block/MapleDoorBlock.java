/*
 * A wooden door that takes its opening rules and sounds from the oak block set type. Lava can
 * ignite it.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MapleDoorBlock extends DoorBlock {
	public MapleDoorBlock(BlockBehaviour.Properties properties) {
		// Destroy time 2 and resistance 3. The door does not conduct redstone, and a note block
		// above it plays bass.
		super(BlockSetType.OAK, properties.sound(SoundType.WOOD).strength(2f, 3f).noOcclusion().isRedstoneConductor((bs, br, bp) -> false)
				.ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}

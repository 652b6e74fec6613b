/*
 * An unstackable maraca that plays one of three shake sounds, chosen at random, at the user's
 * position on every use.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class SandMaracasItem extends Item {
	public SandMaracasItem(Item.Properties properties) {
		super(properties.stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// The array is rebuilt on each use, and its order does not matter because every entry is
		// equally likely.
		SoundEvent[] shakes = { ExpandiumModSounds.MARACAS_SHAKE_1, ExpandiumModSounds.MARACAS_SHAKE_2, ExpandiumModSounds.MARACAS_SHAKE_3 };
		// nextInt(3) yields 0 to 2, matching the three entries, so adding a sound means changing
		// both the array and this bound.
		world.playSound(null, entity.getX(), entity.getY(), entity.getZ(), shakes[world.getRandom().nextInt(3)], SoundSource.PLAYERS, 1, 1);
		return InteractionResult.SUCCESS;
	}
}

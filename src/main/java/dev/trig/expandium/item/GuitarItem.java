/*
 * Makes an unstackable guitar that, on each use, plays one fixed note at the user's position and
 * reports the use as handled.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class GuitarItem extends Item {
	public GuitarItem(Item.Properties properties) {
		super(properties.stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// The null player argument excludes no listener; volume and pitch are both fixed at 1, so
		// every note sounds alike.
		world.playSound(null, entity.getX(), entity.getY(), entity.getZ(), ExpandiumModSounds.GUITARNOTE, SoundSource.PLAYERS, 1, 1);
		return InteractionResult.SUCCESS;
	}
}

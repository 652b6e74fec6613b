package dev.trig.expandium;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Detects whether a level is the Classic world and plays the Classic hurt sound when a player takes
 * damage there.
 */
public final class Alphazation {
	/** Id shared by the Classic world dimension and its dimension type. */
	public static final Identifier CLASSIC_WORLD_ID = Identifier.fromNamespaceAndPath("expandium", "classic_world");
	/** Dimension key for the Classic world. */
	public static final ResourceKey<Level> CLASSIC_WORLD_KEY = ResourceKey.create(Registries.DIMENSION, CLASSIC_WORLD_ID);

	private Alphazation() {}

	/**
	 * Checks both the dimension id and its registered dimension type.
	 */
	public static boolean isAlpha(Level level) {
		return level.dimension().identifier().equals(CLASSIC_WORLD_ID)
				|| level.dimensionTypeRegistration().is(ResourceKey.create(Registries.DIMENSION_TYPE, CLASSIC_WORLD_ID));
	}

	public static void init() {
		// When a player takes damage in the Classic world, play the Classic hurt sound for everyone nearby.
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
			if (damageTaken <= 0 || !(entity instanceof Player player) || !isAlpha(player.level()))
				return;
			// Variable pitch between 0.8 and 1.2.
			float pitch = 0.8F + player.level().getRandom().nextFloat() * 0.4F;
			player.level().playSound(null, player.blockPosition(), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:classic_hurt")), SoundSource.PLAYERS, 1, pitch);
		});
	}
}

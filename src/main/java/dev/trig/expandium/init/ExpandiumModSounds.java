package dev.trig.expandium.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Registry of all custom {@link SoundEvent}s used by the Expandium mod.
 * <p>
 * Each sound is registered via {@link #load()} and then exposed as a
 * {@code public static} field so that other classes can reference them
 * directly.
 * </p>
 *
 * <p>Variable-range sounds derive their audible distance from the volume they
 * are played at, whereas fixed-range sounds keep the distance specified here.</p>
 */
public class ExpandiumModSounds {

	// Registered sound events (populated in {@link #load()})
	public static SoundEvent NUKE_SIREN;
	public static SoundEvent NUKE_EXPLOSION;
	public static SoundEvent STONE1;
	public static SoundEvent STONE2;
	public static SoundEvent STONE3;
	public static SoundEvent WOOD1;
	public static SoundEvent WOOD2;
	public static SoundEvent WOOD3;
	public static SoundEvent REALLYCURSED;
	public static SoundEvent LOL;
	public static SoundEvent DOOROPEN;
	public static SoundEvent DOORCLOSE;
	public static SoundEvent MARIO_COIN_COLLECT;
	public static SoundEvent MARACAS_SHAKE_1;
	public static SoundEvent MARACAS_SHAKE_2;
	public static SoundEvent MARACAS_SHAKE_3;
	public static SoundEvent BONK;
	public static SoundEvent PARTY_HORN;
	public static SoundEvent GUITARNOTE;
	public static SoundEvent BUBBLE_POP;
	public static SoundEvent METEORITE_IMPACT;
	public static SoundEvent GRASS_DIG;
	public static SoundEvent GRASS_FALL;
	public static SoundEvent GRASS_STEP;
	public static SoundEvent GRAVEL_DIG;
	public static SoundEvent SAND_STEP;
	public static SoundEvent WOOD_DIG;
	public static SoundEvent WOOD_STEP;
	public static SoundEvent STONE_STEP;
	public static SoundEvent STONE_DIG;
	public static SoundEvent COW_AMBIENT;
	public static SoundEvent COW_HURT;
	public static SoundEvent CLASSIC_HURT;

	/**
	 * Instantiates and registers every custom {@link SoundEvent} with the
	 * {@link BuiltInRegistries#SOUND_EVENT} registry.
	 */
	public static void load() {
		// Fixed-range sounds (maximum audible distance hard-coded)
		NUKE_EXPLOSION = register("nuke_explosion",
				SoundEvent.createFixedRangeEvent(Identifier.fromNamespaceAndPath("expandium", "nuke_explosion"), 1024f));
		NUKE_SIREN = register("nuke_siren",
				SoundEvent.createFixedRangeEvent(Identifier.fromNamespaceAndPath("expandium", "nuke_siren"), 256f));

		// Variable-range sounds (distance scales with playback volume)
		STONE1 = register("stone1", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "stone1")));
		STONE2 = register("stone2", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "stone2")));
		STONE3 = register("stone3", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "stone3")));
		WOOD1 = register("wood1", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "wood1")));
		WOOD2 = register("wood2", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "wood2")));
		WOOD3 = register("wood3", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "wood3")));
		REALLYCURSED = register("reallycursed", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "reallycursed")));
		LOL = register("lol", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "lol")));
		DOOROPEN = register("dooropen", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "dooropen")));
		DOORCLOSE = register("doorclose", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "doorclose")));
		MARIO_COIN_COLLECT = register("mario_coin_collect", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "mario_coin_collect")));
		MARACAS_SHAKE_1 = register("maracas_shake_1", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "maracas_shake_1")));
		MARACAS_SHAKE_2 = register("maracas_shake_2", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "maracas_shake_2")));
		MARACAS_SHAKE_3 = register("maracas_shake_3", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "maracas_shake_3")));
		BONK = register("bonk", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "bonk")));
		PARTY_HORN = register("party_horn", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "party_horn")));
		GUITARNOTE = register("guitarnote", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "guitarnote")));
		BUBBLE_POP = register("bubble_pop", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "bubble_pop")));
		METEORITE_IMPACT = register("meteorite_impact", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "meteorite_impact")));
		GRASS_DIG = register("grass_dig", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "grass_dig")));
		GRASS_FALL = register("grass_fall", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "grass_fall")));
		GRASS_STEP = register("grass_step", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "grass_step")));
		GRAVEL_DIG = register("gravel_dig", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "gravel_dig")));
		SAND_STEP = register("sand_step", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "sand_step")));
		WOOD_DIG = register("wood_dig", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "wood_dig")));
		WOOD_STEP = register("wood_step", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "wood_step")));
		STONE_STEP = register("stone_step", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "stone_step")));
		STONE_DIG = register("stone_dig", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "stone_dig")));
		COW_AMBIENT = register("cow_ambient", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "cow_ambient")));
		COW_HURT = register("cow_hurt", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "cow_hurt")));
		CLASSIC_HURT = register("classic_hurt", SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("expandium", "classic_hurt")));
	}

	/**
	 * Helper method that registers a {@link SoundEvent} with Minecraft’s
	 * {@link BuiltInRegistries#SOUND_EVENT} registry under a path derived from
	 * {@code registryname}.
	 *
	 * @param registryname the simple, <em>snake_case</em> name of the sound
	 *                     (e.g. {@code "nuke_siren"})
	 * @param element      the already instantiated {@link SoundEvent}
	 * @return the same {@code SoundEvent}, allowing inline assignment
	 */
	private static SoundEvent register(String registryname, SoundEvent element) {
		return Registry.register(BuiltInRegistries.SOUND_EVENT,
				Identifier.fromNamespaceAndPath("expandium", registryname), element);
	}
}

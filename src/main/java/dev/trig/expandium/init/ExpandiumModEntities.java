/*
 * Creates every entity type the mod adds under the expandium namespace, stores each in a public
 * static field, and gives the living mob types their default attributes. load() must run once,
 * before any field is read, because every field stays null until its register line runs. Items
 * such as BombItem copy a field's value when they are constructed, so they must be built after
 * load(). Each type goes through register(), which builds the id and registry key, while boat()
 * and bomb() hold the settings shared by those groups.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.entity.BaobabBoatEntity;
import dev.trig.expandium.entity.BombProjectileEntity;
import dev.trig.expandium.entity.ClassicBoatEntity;
import dev.trig.expandium.entity.EbonyBoatEntity;
import dev.trig.expandium.entity.GoombaEntity;
import dev.trig.expandium.entity.JacarandaBoatEntity;
import dev.trig.expandium.entity.MahoganyBoatEntity;
import dev.trig.expandium.entity.MapleBoatEntity;
import dev.trig.expandium.entity.MeteoriteProjectileEntity;
import dev.trig.expandium.entity.NukeProjectileEntity;
import dev.trig.expandium.entity.PalmBoatEntity;
import dev.trig.expandium.entity.PineBoatEntity;
import dev.trig.expandium.entity.RedwoodBoatEntity;
import dev.trig.expandium.entity.SteveEntity;
import dev.trig.expandium.entity.WhiteOakBoatEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;

public class ExpandiumModEntities {
	public static EntityType<ClassicBoatEntity> CLASSIC_BOAT;
	public static EntityType<WhiteOakBoatEntity> WHITE_OAK_BOAT;
	public static EntityType<PalmBoatEntity> PALM_BOAT;
	public static EntityType<MahoganyBoatEntity> MAHOGANY_BOAT;
	public static EntityType<RedwoodBoatEntity> REDWOOD_BOAT;
	public static EntityType<BaobabBoatEntity> BAOBAB_BOAT;
	public static EntityType<MapleBoatEntity> MAPLE_BOAT;
	public static EntityType<EbonyBoatEntity> EBONY_BOAT;
	public static EntityType<JacarandaBoatEntity> JACARANDA_BOAT;
	public static EntityType<PineBoatEntity> PINE_BOAT;
	public static EntityType<SteveEntity> STEVE;
	public static EntityType<GoombaEntity> GOOMBA;
	/**
	 * Built from vanilla Zombie and its attributes but registered under its own id, so it is a
	 * separate type from CLASSIC_ZOMBIE even though both create the same class.
	 */
	public static EntityType<Zombie> MISSING_HUMANOID;
	public static EntityType<Pig> CLASSIC_PIG;
	public static EntityType<Cow> CLASSIC_COW;
	public static EntityType<Zombie> CLASSIC_ZOMBIE;
	public static EntityType<Skeleton> CLASSIC_SKELETON;
	public static EntityType<NukeProjectileEntity> NUKE_PROJECTILE;
	public static EntityType<MeteoriteProjectileEntity> METEORITE_PROJECTILE;
	public static EntityType<SmallFireball> FLAMETHROWER_PROJECTILE;
	public static EntityType<BombProjectileEntity> BOMB_PROJECTILE;
	/**
	 * The five bomb fields share BombProjectileEntity and differ only in the power value their
	 * factory hands to each new entity.
	 */
	public static EntityType<BombProjectileEntity> IRON_BOMB_PROJECTILE;
	public static EntityType<BombProjectileEntity> DIAMOND_BOMB_PROJECTILE;
	public static EntityType<BombProjectileEntity> EMERALD_BOMB_PROJECTILE;
	public static EntityType<BombProjectileEntity> NETHERITE_BOMB_PROJECTILE;

	public static void load() {
		// Each boat takes its hitbox and tracking settings from boat(), so only the constructor
		// and the id differ between these lines.
		CLASSIC_BOAT = register("classic_boat", boat(EntityType.Builder.of(ClassicBoatEntity::new, MobCategory.MISC)));
		WHITE_OAK_BOAT = register("white_oak_boat", boat(EntityType.Builder.of(WhiteOakBoatEntity::new, MobCategory.MISC)));
		PALM_BOAT = register("palm_boat", boat(EntityType.Builder.of(PalmBoatEntity::new, MobCategory.MISC)));
		MAHOGANY_BOAT = register("mahogany_boat", boat(EntityType.Builder.of(MahoganyBoatEntity::new, MobCategory.MISC)));
		REDWOOD_BOAT = register("redwood_boat", boat(EntityType.Builder.of(RedwoodBoatEntity::new, MobCategory.MISC)));
		BAOBAB_BOAT = register("baobab_boat", boat(EntityType.Builder.of(BaobabBoatEntity::new, MobCategory.MISC)));
		MAPLE_BOAT = register("maple_boat", boat(EntityType.Builder.of(MapleBoatEntity::new, MobCategory.MISC)));
		EBONY_BOAT = register("ebony_boat", boat(EntityType.Builder.of(EbonyBoatEntity::new, MobCategory.MISC)));
		JACARANDA_BOAT = register("jacaranda_boat", boat(EntityType.Builder.of(JacarandaBoatEntity::new, MobCategory.MISC)));
		PINE_BOAT = register("pine_boat", boat(EntityType.Builder.of(PineBoatEntity::new, MobCategory.MISC)));
		// sized takes width then height, so Steve's box is 0.6 wide and 1.8 tall, and MONSTER puts
		// it in the hostile spawn category.
		STEVE = register("steve", EntityType.Builder.of(SteveEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F));
		GOOMBA = register("goomba", EntityType.Builder.of(GoombaEntity::new, MobCategory.MONSTER).sized(0.6F, 0.7F));
		// The explicit type argument fixes T as Zombie, so the built type matches the
		// EntityType<Zombie> field.
		MISSING_HUMANOID = register("missing_humanoid", EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
		CLASSIC_PIG = register("classic_pig", EntityType.Builder.<Pig>of(Pig::new, MobCategory.CREATURE).sized(0.9F, 0.9F));
		CLASSIC_COW = register("classic_cow", EntityType.Builder.<Cow>of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F));
		CLASSIC_ZOMBIE = register("classic_zombie", EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
		CLASSIC_SKELETON = register("classic_skeleton", EntityType.Builder.<Skeleton>of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
		// The nuke and meteorite get tracking range 16, against 4 for the fireball and bombs, so
		// clients receive them from farther away.
		NUKE_PROJECTILE = register("nuke_projectile", EntityType.Builder.of(NukeProjectileEntity::new, MobCategory.MISC).sized(0.75F, 1.75F).clientTrackingRange(16));
		METEORITE_PROJECTILE = register("meteorite_projectile", EntityType.Builder.of(MeteoriteProjectileEntity::new, MobCategory.MISC).sized(1.0F, 1.0F).clientTrackingRange(16));
		FLAMETHROWER_PROJECTILE = register("flamethrower_projectile", EntityType.Builder.<SmallFireball>of(SmallFireball::new, MobCategory.MISC).sized(0.3125F, 0.3125F).clientTrackingRange(4));
		// Power steps up by one per tier, from 2.0 for the plain bomb to 6.0 for netherite, and
		// each value is captured by that type's factory in bomb().
		BOMB_PROJECTILE = register("bomb_projectile", bomb(2.0F));
		IRON_BOMB_PROJECTILE = register("iron_bomb_projectile", bomb(3.0F));
		DIAMOND_BOMB_PROJECTILE = register("diamond_bomb_projectile", bomb(4.0F));
		EMERALD_BOMB_PROJECTILE = register("emerald_bomb_projectile", bomb(5.0F));
		NETHERITE_BOMB_PROJECTILE = register("netherite_bomb_projectile", bomb(6.0F));

		// These calls read the mob fields, so they must come after the register lines above.
		// Living mob types need default attributes before they can spawn; only these seven get
		// them, since boats and projectiles are not living mobs.
		FabricDefaultAttributeRegistry.register(STEVE, SteveEntity.createAttributes());
		FabricDefaultAttributeRegistry.register(GOOMBA, GoombaEntity.createAttributes());
		FabricDefaultAttributeRegistry.register(MISSING_HUMANOID, Zombie.createAttributes());
		FabricDefaultAttributeRegistry.register(CLASSIC_PIG, Pig.createAttributes());
		FabricDefaultAttributeRegistry.register(CLASSIC_COW, Cow.createAttributes());
		FabricDefaultAttributeRegistry.register(CLASSIC_ZOMBIE, Zombie.createAttributes());
		FabricDefaultAttributeRegistry.register(CLASSIC_SKELETON, Skeleton.createAttributes());
	}

	/**
	 * Shared boat settings: no loot table, a 1.375 by 0.5625 hitbox with the eye height at the top
	 * of the box, and tracking range 10. The method is generic, so each boat keeps its own entity
	 * class.
	 */
	private static <T extends Entity> EntityType.Builder<T> boat(EntityType.Builder<T> builder) {
		return builder.noLootTable().sized(1.375F, 0.5625F).eyeHeight(0.5625F).clientTrackingRange(10);
	}

	/**
	 * The factory lambda captures power, so every entity this type creates gets the same value.
	 * The hitbox is 0.25 square and the tracking range is 4.
	 */
	private static EntityType.Builder<BombProjectileEntity> bomb(float power) {
		return EntityType.Builder.<BombProjectileEntity>of((type, level) -> new BombProjectileEntity(type, level, power), MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(4);
	}

	/**
	 * Turns the name into the id expandium:<name>, so "pine_boat" becomes expandium:pine_boat. The
	 * same key goes to build() and to the registry, which keeps the type's own key equal to the
	 * entry it is stored under. Returns the registered type for the caller's field.
	 */
	private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("expandium", name));
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
	}
}

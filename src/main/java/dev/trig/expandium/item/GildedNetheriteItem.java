/*
 * Shares one armor material among four armor pieces, each a nested subclass that only picks its
 * ArmorType through Properties.humanoidArmor before calling the base. The base is abstract with a
 * private constructor, so only these nested classes can extend it and be built. The material sets
 * a durability multiplier of 39, defense per slot, enchantability 22, the netherite equip sound
 * looked up by id, toughness 3, knockback resistance 0.1 and the equipment asset key used for the
 * worn model.
 */
package dev.trig.expandium.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public abstract class GildedNetheriteItem extends Item {
	/**
	 * Durability 39 is multiplied by each slot's base, so a helmet (base 11) gets 429 and a
	 * chestplate (base 16) gets 624; because the field is shared, changing it changes all four
	 * pieces.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(39, Map.of(ArmorType.BOOTS, 4, ArmorType.LEGGINGS, 6,
			ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 4, ArmorType.BODY, 8), 22,
			BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_netherite"))), 3, 0.1f,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:gilded_netherite_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:gilded_netherite")));

	private GildedNetheriteItem(Properties properties) {
		super(properties);
	}

	public static class Helmet extends GildedNetheriteItem {
		public Helmet(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends GildedNetheriteItem {
		public Chestplate(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends GildedNetheriteItem {
		public Leggings(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends GildedNetheriteItem {
		public Boots(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

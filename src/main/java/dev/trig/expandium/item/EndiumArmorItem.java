/*
 * Defines the endium armor material and four humanoid armor pieces that share it. Each piece
 * passes only its slot to humanoidArmor, and none is fire resistant.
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

public abstract class EndiumArmorItem extends Item {
	/**
	 * Durability is 68 times each slot's base, so a helmet gets 11 × 68 = 748 uses. Toughness is
	 * 4, knockback resistance 0.2 and enchantability 45, and the map sets defense per slot.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(68,
			Map.of(ArmorType.BOOTS, 13, ArmorType.LEGGINGS, 25, ArmorType.CHESTPLATE, 30, ArmorType.HELMET, 14,
					ArmorType.BODY, 30),
			45, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_netherite"))), 4f, 0.2f,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:endium_armor_repair_items")), ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:endium_armor")));

	/**
	 * Private, so only the nested piece classes can extend this type.
	 */
	private EndiumArmorItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends EndiumArmorItem {
		public Helmet(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends EndiumArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends EndiumArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends EndiumArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

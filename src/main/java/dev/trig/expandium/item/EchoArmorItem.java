/*
 * Defines one armor material shared by four wearable pieces. Each piece marks the caller's item
 * properties as fire resistant and as humanoid armor for its own slot, then hands them to the
 * plain item constructor.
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

public abstract class EchoArmorItem extends Item {
	/**
	 * Durability 40 is multiplied by each slot's base value, so boots get 13 × 40 = 520 uses. The
	 * map gives defense per slot, 17 is enchantability, 3.5 is toughness and 0.2 is knockback
	 * resistance. The tag names the repair items and the key names the worn model.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(40,
			Map.of(ArmorType.BOOTS, 5, ArmorType.LEGGINGS, 7, ArmorType.CHESTPLATE, 9, ArmorType.HELMET, 5, ArmorType.BODY, 9),
			17, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_netherite"))), 3.5f, 0.2f,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:echo_armor_repair_items")), ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:echo_armor")));

	/**
	 * Private, so only the nested piece classes can extend this type.
	 */
	private EchoArmorItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends EchoArmorItem {
		public Helmet(Item.Properties properties) {
			super(properties.fireResistant().humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends EchoArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.fireResistant().humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends EchoArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.fireResistant().humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends EchoArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.fireResistant().humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

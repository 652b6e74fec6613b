/*
 * Follows the same layout as the gilded set: four nested pieces choose their slot through
 * Properties.humanoidArmor and share one material, and the private constructor keeps any other
 * class from extending the abstract base. The material is far stronger, with a durability
 * multiplier of 150, defense 29, 35, 27 and 24 from helmet to boots, enchantability 90, toughness
 * 4.7 and knockback resistance 0.8. Its repair tag and asset key use the "infernite" ids, and the
 * equip sound is the netherite one.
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

public abstract class HeataniumArmorItem extends Item {
	/**
	 * Durability 150 times each slot's base gives 1650 for a helmet (base 11) and 2400 for a
	 * chestplate (base 16).
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(150, Map.of(ArmorType.BOOTS, 24, ArmorType.LEGGINGS, 27,
			ArmorType.CHESTPLATE, 35, ArmorType.HELMET, 29, ArmorType.BODY, 35), 90, BuiltInRegistries.SOUND_EVENT
					.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_netherite"))),
			4.7f, 0.8f, TagKey.create(Registries.ITEM, Identifier.parse("expandium:infernite_armor_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:infernite_armor")));

	private HeataniumArmorItem(Properties properties) {
		super(properties);
	}

	public static class Helmet extends HeataniumArmorItem {
		public Helmet(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends HeataniumArmorItem {
		public Chestplate(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends HeataniumArmorItem {
		public Leggings(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends HeataniumArmorItem {
		public Boots(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

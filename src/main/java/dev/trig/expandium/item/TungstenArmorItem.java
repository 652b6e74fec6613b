/*
 * Tungsten armor set whose four pieces share one armor material. The abstract base has a private
 * constructor, so only its nested classes can extend it. Each nested class picks its slot by
 * passing its armor type to humanoidArmor before calling the base constructor. The material is
 * built once, when the class is initialized.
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

public abstract class TungstenArmorItem extends Item {
	/**
	 * Arguments: base durability 24, defense per armor type, enchantability 14, an equip sound
	 * looked up by identifier in the sound registry and wrapped as a holder, zero toughness and
	 * knockback resistance, a repair tag, and the equipment asset key used for rendering. The four
	 * pieces here never use the BODY entry.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(24, Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 10, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3, ArmorType.BODY, 8), 14,
			BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_iron"))), 0f, 0f, TagKey.create(Registries.ITEM, Identifier.parse("expandium:tungsten_armor_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:tungsten_armor")));

	private TungstenArmorItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends TungstenArmorItem {
		public Helmet(Item.Properties properties) {
			// Each piece passes its own type, which selects its defense from the map, e.g. 3 for
			// the helmet and 8 for the chestplate.
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends TungstenArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends TungstenArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends TungstenArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

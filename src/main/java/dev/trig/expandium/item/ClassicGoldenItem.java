/*
 * Golden armor pieces are built from one shared material, with each nested class adding its slot
 * through humanoidArmor. The private constructor limits subclasses to these four nested classes.
 */
package dev.trig.expandium.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public abstract class ClassicGoldenItem extends Item {
	/**
	 * The durability multiplier of 7 gives a chestplate 16 × 7 = 112. Enchantability is 25.
	 * SoundEvents.EMPTY makes equipping silent. The BODY defense entry is not used by the four
	 * pieces.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(7,
			Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3,
					ArmorType.BODY, 8),
			25, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.EMPTY),
			0, 0f,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_golden_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:classic_golden")));

	private ClassicGoldenItem(Properties properties) {
		super(properties);
	}

	public static class Helmet extends ClassicGoldenItem {
		public Helmet(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends ClassicGoldenItem {
		public Chestplate(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends ClassicGoldenItem {
		public Leggings(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends ClassicGoldenItem {
		public Boots(Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

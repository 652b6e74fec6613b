/*
 * Defines the emerald armor material and four humanoid armor pieces built from it, none of them
 * fire resistant. The pieces differ only in the slot passed to humanoidArmor. Only the chestplate
 * adds behavior: on each server inventory tick it calls EmeraldArmorLuck for a player who wears it
 * in an armor slot.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.interaction.equipment.EmeraldArmorLuck;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

import org.jetbrains.annotations.Nullable;

public abstract class EmeralDArmorItem extends Item {
	/**
	 * Durability is 26 times each slot's base, so a chestplate gets 16 × 26 = 416 uses. It has no
	 * toughness or knockback resistance, and enchantability 17.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(26,
			Map.of(ArmorType.BOOTS, 6, ArmorType.LEGGINGS, 10, ArmorType.CHESTPLATE, 9, ArmorType.HELMET, 6, ArmorType.BODY, 9),
			17, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_diamond"))), 0f, 0f,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:emerald_armor_repair_items")), ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:emerald_armor")));

	/**
	 * Private, so only the nested piece classes can extend this type.
	 */
	private EmeralDArmorItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends EmeralDArmorItem {
		public Helmet(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends EmeralDArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}

		@Override
		public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, @Nullable EquipmentSlot equipmentSlot) {
			// Keeps the base item's tick behavior before adding the effect.
			super.inventoryTick(itemstack, world, entity, equipmentSlot);
			// The null check must come before getType(). Hand slots and holders that are not
			// players are skipped, so the effect runs only while the chestplate is worn.
			if (entity instanceof Player player && (equipmentSlot != null && equipmentSlot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR)) {
				EmeraldArmorLuck.execute(entity);
			}
		}
	}

	public static class Leggings extends EmeralDArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends EmeralDArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}

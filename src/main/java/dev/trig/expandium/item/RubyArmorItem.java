/*
 * Defines ruby armor as one shared armor material and four nested item classes, one for each
 * humanoid slot. Each subclass passes its own slot and the same ARMOR_MATERIAL to humanoidArmor,
 * so a change to that field changes every piece at once. Because the base constructor is private,
 * only these nested classes can extend it.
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

public abstract class RubyArmorItem extends Item {
    /**
     * Base durability 18 is multiplied per slot, so the helmet gets 18 × 11 = 198 and the
     * chestplate 18 × 16 = 288. Enchantability is 15, and toughness and knockback resistance are
     * both zero. Repair uses the expandium:ruby_armor_repair_items item tag, and the look comes
     * from the expandium:ruby_armor equipment asset.
     */
    public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(
            18,
            Map.of(
                    ArmorType.BOOTS, 3,
                    ArmorType.LEGGINGS, 5,
                    ArmorType.CHESTPLATE, 6,
                    ArmorType.HELMET, 3,
                    ArmorType.BODY, 6
            ), 15,
            BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_iron"))),
            0F,
            0F,
            TagKey.create(Registries.ITEM, Identifier.parse("expandium:ruby_armor_repair_items")),
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:ruby_armor"))
    );

    private RubyArmorItem(Properties properties) {
        super(properties);
    }

    public static class Helmet extends RubyArmorItem {
        public Helmet(Properties properties) {
            super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
        }
    }

    public static class Chestplate extends RubyArmorItem {
        public Chestplate(Properties properties) {
            super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
        }
    }

    public static class Leggings extends RubyArmorItem {
        public Leggings(Properties properties) {
            super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
        }
    }

    public static class Boots extends RubyArmorItem {
        public Boots(Properties properties) {
            super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
        }
    }
}

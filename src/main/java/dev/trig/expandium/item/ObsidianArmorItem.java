/*
 * Obsidian armor pieces that share one armor material: each nested subclass passes its slot to
 * Item.Properties.humanoidArmor, which attaches defense, toughness, durability and equip settings
 * from ARMOR_MATERIAL. The private constructor lets only these nested classes extend the base.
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

public abstract class ObsidianArmorItem extends Item {

    /**
     * Base durability 35 is scaled by each slot's multiplier, so a helmet gets 35 × 11 = 385;
     * toughness 1 and knockback resistance 0.05 apply per worn piece, and the equip sound is
     * looked up by its id.
     */
    public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(
            35,
            Map.of(
                    ArmorType.BOOTS, 3,
                    ArmorType.LEGGINGS, 6,
                    ArmorType.CHESTPLATE, 9,
                    ArmorType.HELMET, 3,
                    ArmorType.BODY, 9
            ),
            23,
            BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_diamond"))),
            1f,
            0.05f,
            TagKey.create(Registries.ITEM, Identifier.parse("expandium:obsidian_armor_repair_items")),
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("expandium:obsidian_armor"))
    );

    /**
     * Private, yet reachable from the nested subclasses because they share the same top-level
     * class.
     */
    private ObsidianArmorItem(Item.Properties properties) {
        super(properties);
    }

    public static class Helmet extends ObsidianArmorItem {
        public Helmet(Properties pProperties) {
            // The helmet slot takes defense 3 from the material map.
            super(pProperties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
        }
    }

    public static class Chestplate extends ObsidianArmorItem {
        public Chestplate(Properties pProperties) {
            // The chestplate slot takes defense 9, the highest in the map.
            super(pProperties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
        }
    }

    public static class Leggings extends ObsidianArmorItem {
        public Leggings(Properties pProperties) {
            super(pProperties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
        }
    }

    public static class Boots extends ObsidianArmorItem {
        public Boots(Properties pProperties) {
            super(pProperties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
        }
    }

}

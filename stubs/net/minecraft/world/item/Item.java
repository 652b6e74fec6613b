// Stand-in for Minecraft's Item: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
        this.components = new LinkedHashMap<>(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    public int getMaxDamage() {
        return properties.maxDamage;
    }

    // Using

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The consumable is read from the item's properties, not from the stack, unlike Minecraft,
        // which reads the stack's CONSUMABLE component; food() here adds no CONSUMABLE component
        // either.
        Consumable consumable = properties.consumable;
        if (consumable != null) {
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food != null && !player.canEat(food.canAlwaysEat())) return InteractionResult.FAIL;
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        // Wearable: swapped with what is worn in its slot
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable != null && equippable.slot() != EquipmentSlot.MAINHAND) {
            ItemStack worn = player.getItemBySlot(equippable.slot());
            player.setItemSlot(equippable.slot(), stack.copy());
            return InteractionResult.SUCCESS.heldItemTransformedTo(worn.copy());
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Eating/drinking done: food and effects applied, one item used, the remainder returned. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable consumable = properties.consumable;
        if (consumable == null) return stack;
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player player) player.getFoodData().eat(food);
        consumable.onConsume(level, entity, stack);
        Item convertsTo = properties.usingConvertsTo;
        stack.consume(1, entity);
        if (convertsTo == null || entity instanceof Player p && p.hasInfiniteMaterials()) return stack;
        if (stack.isEmpty()) return new ItemStack(convertsTo);
        if (entity instanceof Player p) p.addItem(new ItemStack(convertsTo));
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable consumable = properties.consumable;
        return consumable != null ? consumable.consumeTicks() : 0;
    }

    /**
     * Always NONE in this stub, even for food, unlike Minecraft, which takes the animation from
     * the stack's consumable component.
     */
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
    }

    // Combat and mining

    /** Host plumbing: the attack damage a weapon or tool adds to its holder's (from sword/tool properties). */
    public float hostAttackDamage() {
        return properties.weaponDamage;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (properties.hitDamagesItem) stack.hurtAndBreak(1, attacker, InteractionHand.MAIN_HAND);
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    /** Creative players cannot break blocks with weapons (swords, spears). */
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity user) {
        boolean weapon = !stack.has(DataComponents.TOOL) && properties.weaponDamage > 0;
        return !(weapon && user instanceof Player player && player.getAbilities().instabuild);
    }

    /** A tool takes one damage per block that is not broken instantly. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        boolean tool = stack.has(DataComponents.TOOL);
        if (tool && state.getDestroySpeed(level, pos) != 0.0F) stack.hurtAndBreak(1, owner, InteractionHand.MAIN_HAND);
        return tool;
    }

    @Override
    public String toString() {
        return "Item{" + (properties.id == null ? "unregistered" : properties.id.identifier()) + "}";
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        ResourceKey<Item> id;
        int maxStackSize = 64;
        int maxDamage;
        Item usingConvertsTo;
        Consumable consumable;
        boolean hitDamagesItem;
        float weaponDamage;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /**
         * Stack size and durability are plain fields here, while Minecraft's setters store them as
         * MAX_STACK_SIZE and MAX_DAMAGE components on the item.
         */
        public Properties stacksTo(int max) {
            this.maxStackSize = max;
            return this;
        }

        public Properties durability(int max) {
            this.maxDamage = max;
            this.maxStackSize = 1;
            return this;
        }

        /**
         * The rarity is ignored here, while Minecraft's version sets a RARITY component.
         */
        public Properties rarity(Rarity rarity) {
            return this;
        }

        /**
         * Ignored in this stub, while Minecraft's version makes the item resist fire damage
         * through a component.
         */
        public Properties fireResistant() {
            return this;
        }

        /**
         * The value is ignored here, while Minecraft's version sets an ENCHANTABLE component with
         * it.
         */
        public Properties enchantable(int value) {
            return this;
        }

        /**
         * The item is ignored here, while Minecraft's version records it as what crafting leaves
         * behind.
         */
        public Properties craftRemainder(Item item) {
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            this.usingConvertsTo = item;
            return this;
        }

        public Properties food(FoodProperties food) {
            return food(food, Consumables.DEFAULT_FOOD);
        }

        public Properties food(FoodProperties food, Consumable consumable) {
            this.consumable = consumable;
            return component(DataComponents.FOOD, food);
        }

        /**
         * Ignored in this stub, while Minecraft's version gives the item its block's translation
         * key.
         */
        public Properties useBlockDescriptionPrefix() {
            return this;
        }

        /**
         * The material is ignored here, while Minecraft's version stores it in a component.
         */
        public Properties trimMaterial(ResourceKey<TrimMaterial> material) {
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }

        /**
         * Only the slot and durability are set, unlike Minecraft, which also adds the material's
         * armor attribute modifiers.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot()));
            return durability(type.getDurability(material.durability()));
        }

        /** mineable: the tool's block tag (mineable/<name>), null for weapons. */
        private Properties tool(ToolMaterial material, float damage, String mineable) {
            this.hitDamagesItem = true;
            this.weaponDamage = damage + material.attackDamageBonus();
            if (mineable != null)
                component(DataComponents.TOOL, Tool.forMaterial(material, TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/" + mineable))));
            return durability(material.durability());
        }

        /**
         * The speed argument is ignored by these tool setters, while Minecraft turns it into an
         * attack speed attribute modifier.
         */
        public Properties sword(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, null);
        }

        public Properties pickaxe(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, "pickaxe");
        }

        public Properties axe(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, "axe");
        }

        public Properties shovel(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, "shovel");
        }

        public Properties hoe(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, "hoe");
        }

        public Properties spear(ToolMaterial material, float attackDuration, float damageMultiplier, float delay, float dismountTime,
                float dismountThreshold, float knockbackTime, float knockbackThreshold, float damageTime, float damageThreshold) {
            return tool(material, 0.0F, null);
        }
    }
}

// Stand-in for Minecraft's Item: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.network.chat.Component;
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
    private final String descriptionId;

    public Item(Properties properties) {
        this.properties = properties;
        this.components = new LinkedHashMap<>(properties.components);
        ResourceKey<Item> id = properties.id;
        this.descriptionId = properties.descriptionId != null ? properties.descriptionId
                : id == null ? "item.unregistered" : (properties.blockPrefix ? "block." : "item.") + id.identifier().getNamespace() + "." + id.identifier().getPath().replace('/', '.');
    }

    @Override
    public Item asItem() {
        return this;
    }

    public Holder<Item> builtInRegistryHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(this);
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

    public Properties properties() {
        return properties;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getName() {
        return Component.translatable(descriptionId);
    }

    public Component getName(ItemStack stack) {
        return getName();
    }

    public boolean isFoil(ItemStack stack) {
        return false;
    }

    // Using

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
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
        boolean infinite = entity instanceof Player p && p.hasInfiniteMaterials();
        if (!infinite) stack.shrink(1);
        if (convertsTo == null) return stack;
        ItemStack remainder = new ItemStack(convertsTo);
        if (infinite) return stack;
        if (stack.isEmpty()) return remainder;
        if (entity instanceof Player p) p.addItem(remainder);
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable consumable = properties.consumable;
        return consumable != null ? consumable.consumeTicks() : 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        Consumable consumable = properties.consumable;
        return consumable != null ? consumable.animation() : ItemUseAnimation.NONE;
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
    }

    // Combat and mining

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    /** Host plumbing: the attack damage a weapon or tool adds to its holder's (from sword/tool properties). */
    public float hostAttackDamage() {
        return properties.weaponDamage;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (stack.isDamageableItem() && (properties.weaponDamage > 0 || properties.toolMaterial != null)) stack.hurtAndBreak(1, attacker, InteractionHand.MAIN_HAND);
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    /** Creative players cannot break blocks with tools that forbid it (swords, spears). */
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity user) {
        Tool tool = stack.get(DataComponents.TOOL);
        boolean weapon = tool == null ? properties.weaponDamage > 0 : !tool.canDestroyBlocksInCreative();
        return !(weapon && user instanceof Player player && player.getAbilities().instabuild);
    }

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool != null && tool.damagePerBlock() > 0 && !level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F)
            stack.hurtAndBreak(tool.damagePerBlock(), owner, EquipmentSlot.MAINHAND);
        return tool != null;
    }

    @Override
    public String toString() {
        return "Item{" + (properties.id == null ? "unregistered" : properties.id.identifier()) + "}";
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        ResourceKey<Item> id;
        String descriptionId;
        boolean blockPrefix;
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        int enchantable;
        Item craftRemainder;
        Item usingConvertsTo;
        Consumable consumable;
        ToolMaterial toolMaterial;
        float weaponDamage;
        float attackSpeed;
        ArmorMaterial armorMaterial;
        ArmorType armorType;
        EntityType<?> spawnEgg;
        ResourceKey<TrimMaterial> trimMaterial;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public ResourceKey<Item> id() {
            return id;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) components.remove(type);
            else components.put(type, value);
            return this;
        }

        public Properties stacksTo(int max) {
            this.maxStackSize = max;
            return this;
        }

        public Properties durability(int max) {
            this.maxDamage = max;
            this.maxStackSize = 1;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties enchantable(int value) {
            this.enchantable = value;
            return this;
        }

        public Properties craftRemainder(Item item) {
            this.craftRemainder = item;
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

        public Properties useBlockDescriptionPrefix() {
            this.blockPrefix = true;
            return this;
        }

        public Properties overrideDescription(String key) {
            this.descriptionId = key;
            return this;
        }

        public Properties trimMaterial(ResourceKey<TrimMaterial> material) {
            this.trimMaterial = material;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            this.armorMaterial = material;
            this.armorType = type;
            component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(), Optional.of(material.assetId())));
            return durability(type.getDurability(material.durability())).enchantable(material.enchantmentValue());
        }

        private Properties tool(ToolMaterial material, float damage, float speed, Tool tool) {
            this.toolMaterial = material;
            this.weaponDamage = damage + material.attackDamageBonus();
            this.attackSpeed = speed;
            if (tool != null) component(DataComponents.TOOL, tool);
            return durability(material.durability()).enchantable(material.enchantmentValue());
        }

        private static TagKey<Block> mineable(String tool) {
            return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/" + tool));
        }

        public Properties sword(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, speed, null);
        }

        public Properties pickaxe(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, speed, Tool.forMaterial(material, mineable("pickaxe")));
        }

        public Properties axe(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, speed, Tool.forMaterial(material, mineable("axe")));
        }

        public Properties shovel(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, speed, Tool.forMaterial(material, mineable("shovel")));
        }

        public Properties hoe(ToolMaterial material, float damage, float speed) {
            return tool(material, damage, speed, Tool.forMaterial(material, mineable("hoe")));
        }

        public Properties spear(ToolMaterial material, float attackDuration, float damageMultiplier, float delay, float dismountTime,
                float dismountThreshold, float knockbackTime, float knockbackThreshold, float damageTime, float damageThreshold) {
            return tool(material, 0.0F, attackDuration, null);
        }
    }
}

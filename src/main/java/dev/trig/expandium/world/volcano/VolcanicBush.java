/*
 * A bush block that behaves like the vanilla bush but may also root on rocky ground. register
 * creates the single instance and stores it in BLOCK. It copies the vanilla bush's properties,
 * points its loot at the vanilla bush loot table, and copies the vanilla bush's fire odds. The
 * pick-block item, the display name and bonemeal all go to the vanilla bush, so players see an
 * ordinary bush. Code that reads BLOCK, such as the volcanic grass feature, needs register to have
 * run first.
 */
package dev.trig.expandium.world.volcano;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.Optional;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class VolcanicBush extends BushBlock {
    /**
     * Built by simpleCodec from the properties constructor, as blocks need a codec.
     */
    private static final MapCodec<BushBlock> CODEC = simpleCodec(VolcanicBush::new);
    /**
     * Null until register runs, and then the one registered instance.
     */
    public static VolcanicBush BLOCK;

    /**
     * Declared as a properties constructor so the codec can rebuild the block.
     */
    public VolcanicBush(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public MapCodec<BushBlock> codec() { return CODEC; }

    public static void register() {
        Identifier id = Identifier.fromNamespaceAndPath("expandium", "volcanic_bush");
        BLOCK = Registry.register(BuiltInRegistries.BLOCK, id, new VolcanicBush(BlockBehaviour.Properties.ofFullCopy(Blocks.BUSH)
                .setId(ResourceKey.create(Registries.BLOCK, id))
                .overrideLootTable(Optional.of(ResourceKey.create(Registries.LOOT_TABLE,
                        Identifier.withDefaultNamespace("blocks/bush"))))));
        FlammableBlockRegistry fire = FlammableBlockRegistry.getDefaultInstance();
        FlammableBlockRegistry.Entry entry = fire.get(Blocks.BUSH);
        // Uses the vanilla bush's ignite and burn odds when it has an entry, and otherwise falls
        // back to 60 and 100.
        fire.add(BLOCK, entry == null ? 60 : entry.getIgniteOdds(), entry == null ? 100 : entry.getBurnOdds());
    }

    /**
     * Shared with VolcanicGrassFeature, which uses it to pick the columns where this bush may
     * generate.
     */
    public static boolean rockyGround(BlockState state) {
        return state.is(Blocks.BASALT) || state.is(Blocks.DEEPSLATE) || state.is(Blocks.TUFF)
                || state.is(Blocks.GRAVEL) || state.is(Blocks.STONE) || state.is(ExpandiumModBlocks.BLACK_SAND);
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // Keeps every soil the parent bush accepts and adds the rocky blocks above.
        return super.mayPlaceOn(state, level, pos) || rockyGround(state);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block gives the vanilla bush item, since no item is registered for this block.
        return new ItemStack(Items.BUSH);
    }

    @Override public MutableComponent getName() { return Blocks.BUSH.getName(); }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Both bonemeal methods ask the vanilla bush instance, with its default state instead of
        // this block's state, so the result is whatever a vanilla bush would do here.
        return ((BushBlock) Blocks.BUSH).isValidBonemealTarget(level, pos, Blocks.BUSH.defaultBlockState());
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        ((BushBlock) Blocks.BUSH).performBonemeal(level, random, pos, Blocks.BUSH.defaultBlockState());
    }
}

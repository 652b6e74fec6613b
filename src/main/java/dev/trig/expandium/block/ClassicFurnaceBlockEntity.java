package dev.trig.expandium.block;

import dev.trig.expandium.init.ClassicFurnace;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Furnace block entity that reuses vanilla's smelting logic through
 * {@link AbstractFurnaceBlockEntity} and opens a vanilla {@code FurnaceMenu}.
 * It awards no recipes and pops no experience.
 */
public final class ClassicFurnaceBlockEntity extends AbstractFurnaceBlockEntity {

	public ClassicFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(ClassicFurnace.ENTITY_TYPE, pos, state, RecipeType.SMELTING);
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("container.expandium.classic_furnace");
	}

	@Override
	protected AbstractContainerMenu createMenu(int id, Inventory inv) {
		// Vanilla furnace menu backed by this entity's container data
		return new FurnaceMenu(id, inv, this, this.dataAccess);
	}

	@Override
	public void awardUsedRecipes(Player player, List<ItemStack> items) {
		// No recipe tracking for the classic furnace
	}

	@Override
	public void awardUsedRecipesAndPopExperience(ServerPlayer player) {
		// No experience popping for the classic furnace
	}

	@Override
	public List<RecipeHolder<?>> getRecipesToAwardAndPopExperience(ServerLevel level, Vec3 pos) {
		return List.of();
	}
}

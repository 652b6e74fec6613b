/*
 * Overrides the tint result of grass-colour and constant item tint sources with biome colours
 * sampled at the client player's block position. This happens only while `visuals.inventory_tint`
 * is enabled and a client player and level exist. Constant sources are recoloured only for the
 * listed buckets (water colour) and the listed leaf and vine block items (foliage colour); grass
 * sources always take the grass colour. OR-ing in 0xff000000 forces the result fully opaque.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.config.ExpandiumConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.Constant;
import net.minecraft.client.color.item.GrassColorSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({GrassColorSource.class, Constant.class})
public abstract class BiomeFoliageItemTintMixin {
	@Inject(method = "calculate", at = @At("RETURN"), cancellable = true)
	private void expandium$biomeTint(ItemStack stack, ClientLevel level, LivingEntity entity, CallbackInfoReturnable<Integer> cir) {
		if (!ExpandiumConfig.enabled("visuals.inventory_tint")) return;
		Minecraft client = Minecraft.getInstance();
		if (client.player == null || client.level == null) return;
		if ((Object) this instanceof Constant && biomeWaterBucket(stack.getItem())) {
			// Water buckets take the average water color of the player's biome.
			cir.setReturnValue(0xff000000 | BiomeColors.getAverageWaterColor(client.level, client.player.blockPosition()));
			return;
		}
		// Any other item on a constant source keeps its vanilla tint.
		if (!((Object) this instanceof GrassColorSource)
			&& (!(stack.getItem() instanceof BlockItem item) || !biomeLeaves(item.getBlock()))) {
			return;
		}

		// Only grass sources and the listed leaf items reach here, so the non-grass branch is
		// always a leaf or vine.
		int rgb = (Object) this instanceof GrassColorSource
			? BiomeColors.getAverageGrassColor(client.level, client.player.blockPosition())
			: BiomeColors.getAverageFoliageColor(client.level, client.player.blockPosition());
		cir.setReturnValue(0xff000000 | rgb);
	}

	// Matches by exact item identity; buckets not listed keep their vanilla tint.
	@Unique
	private static boolean biomeWaterBucket(Item item) {
		return item == Items.WATER_BUCKET || item == Items.COD_BUCKET || item == Items.SALMON_BUCKET
			|| item == Items.PUFFERFISH_BUCKET || item == Items.TROPICAL_FISH_BUCKET
			|| item == Items.AXOLOTL_BUCKET || item == Items.TADPOLE_BUCKET;
	}

	@Unique
	private static boolean biomeLeaves(Block b) {
		return b == Blocks.VINE
			|| b == Blocks.OAK_LEAVES || b == Blocks.JUNGLE_LEAVES
			|| b == Blocks.ACACIA_LEAVES || b == Blocks.DARK_OAK_LEAVES
			|| b == Blocks.MANGROVE_LEAVES;
	}
}

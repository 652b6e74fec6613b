/*
 * A client-only table of per-item armor render hooks. ARMOR_MODELS maps an item to an ArmorModel,
 * which can supply a replacement model and texture for each equipment layer, given the original
 * ones.
 */
package dev.trig.expandium.init;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ExpandiumModArmorModels {
	/**
	 * Keyed by Item instance. A plain HashMap, so entries are expected to be added from one
	 * thread.
	 */
	public static final Map<Item, ArmorModel> ARMOR_MODELS = new HashMap<>();

	public static void clientLoad() {
	}

	public interface ArmorModel {
		Model<?> getGenericArmorModel(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, Model<?> original);

		/**
		 * An implementation may return null here instead of a texture id.
		 */
		@Nullable
		Identifier getArmorTexture(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, EquipmentClientInfo.Layer layer, Identifier original);
	}
}

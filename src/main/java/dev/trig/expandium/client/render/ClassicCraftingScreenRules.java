/*
 * Decides whether an open screen is one of the classic screens by checking the screen class
 * together with its title's translation key.
 */
package dev.trig.expandium.client.render;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class ClassicCraftingScreenRules {
	public static boolean isClassic(Screen screen) {
		// A null screen or a title that is not translatable gives false. The key must also match
		// the class, so a crafting screen with the furnace key fails.
		return screen != null
				&& screen.getTitle().getContents() instanceof TranslatableContents text
				&& ((screen instanceof CraftingScreen && text.getKey().equals("container.expandium.classic_crafting_table"))
				|| (screen instanceof FurnaceScreen && text.getKey().equals("container.expandium.classic_furnace")));
	}
}

/*
 * Makes dispensers spawn the mod's ten boat types. Each boat item is paired with a vanilla boat
 * dispense behavior that is bound to the matching boat entity type, so firing the item from a
 * dispenser places that entity. All the items and entities come from static fields in
 * ExpandiumModItems and ExpandiumModEntities.
 */
package dev.trig.expandium.init;

import net.minecraft.core.dispenser.BoatDispenseItemBehavior;
import net.minecraft.world.level.block.DispenserBlock;

public class ExpandiumModDispenseBehaviors {
	public static void load() {
		// Both sides of each pairing must name the same wood. If they differ, the dispenser spawns
		// a different boat entity from the item it used up.
		DispenserBlock.registerBehavior(ExpandiumModItems.CLASSIC_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.CLASSIC_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.WHITE_OAK_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.WHITE_OAK_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.PALM_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.PALM_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.MAHOGANY_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.MAHOGANY_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.REDWOOD_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.REDWOOD_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.BAOBAB_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.BAOBAB_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.MAPLE_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.MAPLE_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.EBONY_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.EBONY_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.JACARANDA_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.JACARANDA_BOAT));
		DispenserBlock.registerBehavior(ExpandiumModItems.PINE_BOAT, new BoatDispenseItemBehavior(ExpandiumModEntities.PINE_BOAT));
	}
}

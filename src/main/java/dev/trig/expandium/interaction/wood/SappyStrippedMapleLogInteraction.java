/*
 * When the block at the given position is a sappy stripped maple log and the entity holds a bowl
 * in either hand, the method takes one bowl, gives one maple syrup and replaces the block with a
 * plain stripped maple log. The block keeps every state property that both blocks share by name.
 * Only players get the inventory changes, but any living entity holding a bowl still triggers the
 * block swap.
 */
package dev.trig.expandium.interaction.wood;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SappyStrippedMapleLogInteraction {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() == ExpandiumModBlocks.SAPPY_STRIPPED_MAPLE_LOG
				&& (((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == Items.BOWL)
						|| ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
								.getItem() == Items.BOWL))) {
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(Items.BOWL);
				// Removes at most one matching bowl, searching the player's inventory and crafting
				// slots.
				_player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(), 1,
						_player.inventoryMenu.getCraftSlots());
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(ExpandiumModItems.MAPLE_SYRUP).copy();
				_setstack.setCount(1);
				_player.addItem(_setstack);
			}
			{
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = ExpandiumModBlocks.STRIPPED_MAPLE_LOG.defaultBlockState();
				BlockState _bso = world.getBlockState(_pos);
				// carry over matching state properties from the old block to the replacement
				for (Property<?> _propertyOld : _bso.getProperties()) {
					// The old property is looked up by name on the new block's definition, so a
					// property the replacement lacks comes back null and is skipped.
					Property _property = _bs.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
					if (_property != null && _bs.getValue(_property) != null)
						try {
							// A value the new property does not accept throws and is ignored, so
							// the replacement keeps its default for that property.
							_bs = _bs.setValue(_property, _bso.getValue(_propertyOld));
						} catch (Exception e) {
						}
				}
				// Flag 3 both notifies neighbouring blocks and sends the change to clients.
				world.setBlock(_pos, _bs, 3);
			}
		}
	}
}

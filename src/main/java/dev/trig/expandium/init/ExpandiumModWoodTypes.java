package dev.trig.expandium.init;

import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Registry of all custom {@link WoodType}s added by the Expandium mod.
 * <p>Each wood type is created with a {@link WoodTypeBuilder#copyOf} clone of
 * the vanilla {@link WoodType#OAK} and then registered under the identifier
 * {@code expandium:<name>_sign}, using the {@code OAK} {@link BlockSetType}.</p>
 *
 * <p>{@link #load()} adds every sign and wall-sign block provided by the mod to
 * the vanilla {@link BlockEntityTypes#SIGN} so they can hold text like vanilla
 * signs.</p>
 *
 * @see ExpandiumModBlocks
 */
public class ExpandiumModWoodTypes {

	/**
	 * Custom wood types for each signage variant.
	 * <p>Each field is {@code public static final}, allowing other classes
	 * (e.g. block registrations) to reference the exact wood type when
	 * registering sign blocks.</p>
	 */
	public final static WoodType CLASSIC_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:classic_sign"), BlockSetType.OAK);
	public final static WoodType WHITE_OAK_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:white_oak_sign"), BlockSetType.OAK);
	public final static WoodType PALM_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:palm_sign"), BlockSetType.OAK);
	public final static WoodType MAHOGANY_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:mahogany_sign"), BlockSetType.OAK);
	public final static WoodType REDWOOD_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:redwood_sign"), BlockSetType.OAK);
	public final static WoodType BAOBAB_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:baobab_sign"), BlockSetType.OAK);
	public final static WoodType MAPLE_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:maple_sign"), BlockSetType.OAK);
	public final static WoodType EBONY_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:ebony_sign"), BlockSetType.OAK);
	public final static WoodType JACARANDA_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:jacaranda_sign"), BlockSetType.OAK);
	public final static WoodType PINE_SIGN_WOOD_TYPE = WoodTypeBuilder.copyOf(WoodType.OAK).register(Identifier.parse("expandium:pine_sign"), BlockSetType.OAK);

	/**
	 * Registers all custom sign blocks with the vanilla sign block entity type
	 * so that they store and display text like regular Minecraft signs.
	 */
	public static void load() {
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.CLASSIC_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.CLASSIC_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.WHITE_OAK_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.WHITE_OAK_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.PALM_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.PALM_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.MAHOGANY_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.MAHOGANY_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.REDWOOD_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.REDWOOD_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.BAOBAB_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.BAOBAB_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.MAPLE_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.MAPLE_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.EBONY_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.EBONY_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.JACARANDA_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.JACARANDA_WALL_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.PINE_SIGN);
		BlockEntityTypes.SIGN.addValidBlock(ExpandiumModBlocks.PINE_WALL_SIGN);
	}
}

/*
 * Holds the structure type and piece type for planned villages, filled in by register(). Both stay
 * null until it runs, yet PlannedVillage.type() and the VillagePiece constructors read them.
 */
package dev.trig.expandium.world.village;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class VillageStructures {
	public static StructureType<PlannedVillage> TYPE; public static StructurePieceType PIECE;
	public static void register() {
		TYPE = Registry.register(BuiltInRegistries.STRUCTURE_TYPE, Identifier.fromNamespaceAndPath("expandium", "planned_village"), (StructureType<PlannedVillage>) () -> PlannedVillage.CODEC);
		// The tag-loading VillagePiece constructor serves as the piece factory.
		PIECE = Registry.register(BuiltInRegistries.STRUCTURE_PIECE, Identifier.fromNamespaceAndPath("expandium", "village_building"), (StructurePieceType.StructureTemplateType) VillagePiece::new);
	}
}

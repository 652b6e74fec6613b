// Stand-in for Minecraft's AttributeModifier: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** An amount added to the attribute's base value (vanilla's ADD_VALUE operation, the only one used here). */
public record AttributeModifier(Identifier id, double amount) {
}

// Stand-in for Minecraft's BlockSetType: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public record BlockSetType(String name, boolean canOpenByHand, boolean canOpenByWindCharge, boolean canButtonBeActivatedByArrows,
        PressurePlateSensitivity pressurePlateSensitivity, SoundType soundType, SoundEvent doorClose, SoundEvent doorOpen,
        SoundEvent trapdoorClose, SoundEvent trapdoorOpen, SoundEvent pressurePlateClickOff, SoundEvent pressurePlateClickOn,
        SoundEvent buttonClickOff, SoundEvent buttonClickOn) {
    /**
     * Only these three sets exist here, unlike Minecraft, which also defines gold and every wood
     * type.
     */
    public static final BlockSetType IRON = plain("iron", false, PressurePlateSensitivity.EVERYTHING, SoundType.METAL, "iron_door", "iron_trapdoor", "metal_pressure_plate", "stone_button");
    public static final BlockSetType STONE = plain("stone", true, PressurePlateSensitivity.MOBS, SoundType.STONE, "iron_door", "iron_trapdoor", "stone_pressure_plate", "stone_button");
    public static final BlockSetType OAK = plain("oak", true, PressurePlateSensitivity.EVERYTHING, SoundType.WOOD, "wooden_door", "wooden_trapdoor", "wooden_pressure_plate", "wooden_button");

    private static BlockSetType plain(String name, boolean byHand, PressurePlateSensitivity sensitivity, SoundType sound, String door, String trapdoor, String plate, String button) {
        return new BlockSetType(name, byHand, byHand, name.equals("oak"), sensitivity, sound,
                event(door, "close"), event(door, "open"), event(trapdoor, "close"), event(trapdoor, "open"),
                event(plate, "click_off"), event(plate, "click_on"), event(button, "click_off"), event(button, "click_on"));
    }

    private static SoundEvent event(String block, String action) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + block + "." + action));
    }

    public enum PressurePlateSensitivity {
        EVERYTHING,
        MOBS
    }
}

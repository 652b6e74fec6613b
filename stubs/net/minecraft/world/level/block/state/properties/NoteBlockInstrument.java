// Stand-in for Minecraft's NoteBlockInstrument: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument { BASEDRUM, SNARE, BASS }

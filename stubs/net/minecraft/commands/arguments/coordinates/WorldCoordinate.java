// Stand-in for Minecraft's WorldCoordinate: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** One axis: absolute, or relative ({@code ~}) to the source's position. */
public record WorldCoordinate(boolean relative, double value) {
    public double get(double original) { return relative ? value + original : value; }

    public static WorldCoordinate parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '^') throw CommandSyntaxException.error(reader, "Cannot mix world & local coordinates (everything must either use ^ or not)");
        if (!reader.canRead()) throw CommandSyntaxException.error(reader, "Expected a coordinate");
        boolean relative = reader.peek() == '~';
        if (relative) reader.skip();
        if (relative && (!reader.canRead() || reader.peek() == ' ')) return new WorldCoordinate(true, 0);
        int start = reader.getCursor();
        double value = reader.readDouble();
        String read = reader.getString().substring(start, reader.getCursor());
        if (!relative && centerCorrect && !read.contains(".")) value += 0.5;
        return new WorldCoordinate(relative, value);
    }
}

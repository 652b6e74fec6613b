// Stand-in for Minecraft's WorldCoordinates: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public record WorldCoordinates(WorldCoordinate x, WorldCoordinate y, WorldCoordinate z) implements Coordinates {
    @Override
    public Vec3 getPosition(CommandSourceStack source) {
        Vec3 p = source.getPosition();
        return new Vec3(x.get(p.x), y.get(p.y), z.get(p.z));
    }

    public static WorldCoordinates parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        int start = reader.getCursor();
        WorldCoordinate x = WorldCoordinate.parseDouble(reader, centerCorrect);
        WorldCoordinate y = next(reader, start, false);
        WorldCoordinate z = next(reader, start, centerCorrect);
        return new WorldCoordinates(x, y, z);
    }

    private static WorldCoordinate next(StringReader reader, int start, boolean centerCorrect) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw CommandSyntaxException.error(reader, "Incomplete (expected 3 coordinates)");
        }
        reader.skip();
        return WorldCoordinate.parseDouble(reader, centerCorrect);
    }
}

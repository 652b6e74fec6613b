// Stand-in for Minecraft's Vec3Argument: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

/** {@code x y z}, each a number or {@code ~} with an optional offset from the source's position; a whole x or z means the block's centre. */
public class Vec3Argument implements ArgumentType<Vec3Argument.Coordinates> {
    public record Coordinates(double[] value, boolean[] relative) {
        Vec3 at(Vec3 origin) {
            return new Vec3(axis(0, origin.x), axis(1, origin.y), axis(2, origin.z));
        }

        private double axis(int i, double origin) {
            return relative[i] ? origin + value[i] : value[i];
        }
    }

    public static Vec3Argument vec3() { return new Vec3Argument(); }

    public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).at(context.getSource().getPosition());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double[] value = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw CommandSyntaxException.error(reader, "Incomplete (expected 3 coordinates)");
                }
                reader.skip();
            }
            // Local ^ coordinates are not read here, unlike vanilla, where they give offsets along
            // the source's facing.
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                relative[i] = true;
                if (reader.canRead() && reader.peek() != ' ') value[i] = reader.readDouble();
                continue;
            }
            int numberStart = reader.getCursor();
            value[i] = reader.readDouble();
            if (i != 1 && !reader.getString().substring(numberStart, reader.getCursor()).contains(".")) value[i] += 0.5;
        }
        return new Coordinates(value, relative);
    }
}

// Stand-in for Minecraft's LocalCoordinates: plain host state for the mod, not the game's code.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** {@code ^left ^up ^forward} relative to the source's rotation. */
public record LocalCoordinates(double left, double up, double forwards) implements Coordinates {
    @Override
    public Vec3 getPosition(CommandSourceStack source) {
        Vec2 rot = source.getRotation();
        Vec3 pos = source.getPosition();
        float c1 = Mth.cos((rot.y + 90.0F) * ((float) Math.PI / 180F));
        float s1 = Mth.sin((rot.y + 90.0F) * ((float) Math.PI / 180F));
        float c2 = Mth.cos(-rot.x * ((float) Math.PI / 180F));
        float s2 = Mth.sin(-rot.x * ((float) Math.PI / 180F));
        float c3 = Mth.cos((-rot.x + 90.0F) * ((float) Math.PI / 180F));
        float s3 = Mth.sin((-rot.x + 90.0F) * ((float) Math.PI / 180F));
        Vec3 forward = new Vec3(c1 * c2, s2, s1 * c2);
        Vec3 upVec = new Vec3(c1 * c3, s3, s1 * c3);
        Vec3 leftVec = forward.cross(upVec).scale(-1.0);
        double dx = forward.x * forwards + upVec.x * up + leftVec.x * left;
        double dy = forward.y * forwards + upVec.y * up + leftVec.y * left;
        double dz = forward.z * forwards + upVec.z * up + leftVec.z * left;
        return new Vec3(pos.x + dx, pos.y + dy, pos.z + dz);
    }

    public static LocalCoordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double left = read(reader, start);
        expectSpace(reader, start);
        double up = read(reader, start);
        expectSpace(reader, start);
        double forwards = read(reader, start);
        return new LocalCoordinates(left, up, forwards);
    }

    private static void expectSpace(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw CommandSyntaxException.error(reader, "Incomplete (expected 3 coordinates)");
        }
        reader.skip();
    }

    private static double read(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '^') {
            reader.setCursor(start);
            throw CommandSyntaxException.error(reader, "Cannot mix world & local coordinates (everything must either use ^ or not)");
        }
        reader.skip();
        return reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
    }
}

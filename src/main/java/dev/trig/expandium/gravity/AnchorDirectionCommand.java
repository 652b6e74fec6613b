/*
 * Builds the anchordirection command tree for sources with gamemaster permission, always acting on
 * the executing player. The bare command reports the current yaw, pitch and keep flag. The
 * direction literals, reset and angle all call AnchorDirection.set with announce on, so they share
 * its config check, room search and sync. keepOnDeath either reports the flag or sets it through
 * AnchorDirection.keep, which also resyncs.
 */
package dev.trig.expandium.gravity;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.phys.Vec3;

public final class AnchorDirectionCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// getPlayerOrException makes every branch fail for sources that are not players, such as
		// the console.
		LiteralArgumentBuilder<CommandSourceStack> root=Commands.literal("anchordirection").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)).executes(c -> {
			ServerPlayer p=c.getSource().getPlayerOrException(); Vec3 d=AnchorGravity.direction(p);
			c.getSource().sendSuccess(() -> Component.literal(String.format(Locale.ROOT, "Gravity: yaw %.2f°, pitch %.2f° | keepOnDeath: %s", AnchorGravity.yaw(d), AnchorGravity.pitch(d), ((AnchorGravityState)p).expandium$keepGravityOnDeath())), false); return 1;
		});
		// Adds one literal per Direction serialized name; for example, north applies the vector
		// (0,0,-1).
		for (Direction d:Direction.values()) root.then(Commands.literal(d.getSerializedName()).executes(c -> { AnchorDirection.set(c.getSource().getPlayerOrException(), Vec3.atLowerCornerOf(d.getUnitVec3i()), true); return 1; }));
		root.then(Commands.literal("reset").executes(c -> { AnchorDirection.set(c.getSource().getPlayerOrException(), AnchorGravity.DOWN, true); return 1; }));
		// Pitch is limited to -90 to 90 at parse time, the same range confirm checks, while yaw is
		// unbounded.
		root.then(Commands.literal("angle").then(Commands.argument("yaw", DoubleArgumentType.doubleArg()).then(Commands.argument("pitch", DoubleArgumentType.doubleArg(-90,90)).executes(c -> { AnchorDirection.set(c.getSource().getPlayerOrException(), AnchorGravity.angles(DoubleArgumentType.getDouble(c,"yaw"), DoubleArgumentType.getDouble(c,"pitch")), true); return 1; }))));
		// Without the enabled argument this only reports the stored flag.
		root.then(Commands.literal("keepOnDeath").executes(c -> { ServerPlayer p=c.getSource().getPlayerOrException(); c.getSource().sendSuccess(() -> Component.literal("keepOnDeath: "+ ((AnchorGravityState)p).expandium$keepGravityOnDeath()), false); return 1; })
			.then(Commands.argument("enabled", BoolArgumentType.bool()).executes(c -> { boolean keep=BoolArgumentType.getBool(c,"enabled"); AnchorDirection.keep(c.getSource().getPlayerOrException(), keep); c.getSource().sendSuccess(() -> Component.literal("keepOnDeath: "+keep), false); return 1; })));
		dispatcher.register(root);
	}
}

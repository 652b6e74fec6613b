package dev.trig.expandium.gravity;

import dev.trig.expandium.Session;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;

/** A player carrying the gravity state as AnchorGravityPlayerMixin adds it (mixins are not applied on this host). */
public class GravityPlayer extends ServerPlayer implements AnchorGravityState {
	private Vec3 direction = AnchorGravity.DOWN;
	private Quaterniond rotation = new Quaterniond();
	private boolean keep = true;

	public GravityPlayer(Session s, String name) { super(s.server, s.server.overworld(), name); }

	/** Replaces the session's "Dev" by a gravity player of that name at x y z, joined as the launcher joins Dev. */
	public static GravityPlayer dev(Session s, double x, double y, double z) {
		s.server.getPlayerList().remove(s.server.getPlayerList().getPlayerByName("Dev"));
		GravityPlayer p = new GravityPlayer(s, "Dev");
		s.server.hostOp(p.getGameProfile());
		p.snapTo(x, y, z, 0.0F, 0.0F);
		Minecraft.getInstance().hostJoin(p);
		s.server.getPlayerList().placeNewPlayer(p);
		return p;
	}

	@Override public Vec3 expandium$gravityDirection() { return direction; }
	@Override public Quaterniondc expandium$gravityRotation() { return rotation; }
	@Override public boolean expandium$keepGravityOnDeath() { return keep; }
	@Override public void expandium$setKeepGravityOnDeath(boolean keep) { this.keep = keep; }
	@Override public void expandium$setGravityDirection(Vec3 direction) {
		this.direction = AnchorGravity.normalized(direction);
		rotation = AnchorGravityFrame.rotation(this.direction);
		if (position() != null) setPos(position());
	}
}

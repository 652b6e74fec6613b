// Stand-in for Minecraft's LocalPlayer: plain host state for the mod, not the game's code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

/** The client's view of the joined server player: mirrors its state each host tick (no own physics). */
public class LocalPlayer extends AbstractClientPlayer {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
        hostSync();
    }

    /** Host: copies position, rotation, motion, health, game mode and inventory from the server player. */
    public void hostSync() {
        ServerPlayer from = serverPlayer;
        xo = from.xo;
        yo = from.yo;
        zo = from.zo;
        xOld = from.xOld;
        yOld = from.yOld;
        zOld = from.zOld;
        setPos(from.getX(), from.getY(), from.getZ());
        setYRot(from.getYRot());
        setXRot(from.getXRot());
        yRotO = from.yRotO;
        xRotO = from.xRotO;
        yBodyRot = from.yBodyRot;
        yHeadRot = from.yHeadRot;
        setDeltaMovement(from.getDeltaMovement());
        setOnGround(from.onGround());
        fallDistance = from.fallDistance;
        tickCount = from.tickCount;
        hurtTime = from.hurtTime;
        deathTime = from.deathTime;
        setPose(from.getPose());
        hostSetGameMode(from.gameMode());
        getAbilities().flying = from.getAbilities().flying;
        setHealth(from.getHealth());
        Inventory mine = getInventory();
        Inventory theirs = from.getInventory();
        for (int slot = 0; slot < theirs.getContainerSize(); slot++)
            mine.setItem(slot, theirs.getItem(slot));
        mine.setSelectedSlot(theirs.getSelectedSlot());
    }

    /** Host: the server player this client player mirrors. */
    public ServerPlayer hostServerPlayer() {
        return serverPlayer;
    }

    @Override
    public void aiStep() {
        setDeltaMovement(getDeltaMovement().add(0.0, 0.0, 0.0));
        super.aiStep();
    }

    protected void moveTowardsClosestSpace(double x, double z) {
    }

    protected void updateAutoJump(float movementX, float movementZ) {
    }
}

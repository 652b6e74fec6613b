// Stand-in for Fabric API's PlayerLookup: plain host queries over the server's players.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlayerLookup {
    private PlayerLookup() { }

    /** Plain tracking: every other player in the entity's level sees it. */
    public static Collection<ServerPlayer> tracking(Entity entity) {
        List<ServerPlayer> result = new ArrayList<>();
        if (entity.level() instanceof ServerLevel level)
            for (ServerPlayer player : level.players()) if (player != entity) result.add(player);
        return result;
    }
}

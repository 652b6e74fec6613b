// Stand-in for Minecraft's TicketType: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

public record TicketType(long timeout, int flags) {
    public static final TicketType PORTAL = new TicketType(300L, 15);
    public static final TicketType FORCED = new TicketType(0L, 15);
    public static final TicketType PLAYER_LOADING = new TicketType(0L, 15);
}

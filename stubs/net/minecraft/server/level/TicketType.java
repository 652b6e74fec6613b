// Stand-in for Minecraft's TicketType: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

public final class TicketType {
    public static final TicketType PORTAL = new TicketType();

    private TicketType() {
    }
}

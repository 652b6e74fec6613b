// Stand-in for Minecraft's ServerPlayer: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** Prints what is sent to it in the launcher's line formats; the client moves a player, so the host does not simulate its travel. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    private final PlayerAdvancements advancements;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.advancements = new PlayerAdvancements(this);
    }

    /** Host constructor for the launcher: an offline profile for the name. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public PermissionSet permissions() {
        return server.getProfilePermissions(getGameProfile());
    }

    public boolean canUseGameMasterBlocks() {
        return getAbilities().instabuild && permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this::sendSystemMessage, position(), new Vec2(getXRot(), getYRot()), level(), permissions(),
                getName().getString(), getDisplayName(), server, this);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        // Prints a line where the game sends a chat or action bar packet to the client.
        System.out.println("[" + (overlay ? "actionbar " : "chat ") + getScoreboardName() + "] " + message.getString());
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        // Prints the title where the game sends an open-screen packet and sets up the menu's
        // listeners.
        System.out.println("[menu " + getScoreboardName() + "] " + provider.getDisplayName().getString());
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != inventoryMenu) {
            containerMenu.removed(this);
        }
        super.closeContainer();
    }

    @Override
    public void tick() {
        setOnGround(!noBlockCollision(level(), getBoundingBox().move(0.0, -1.0E-3, 0.0).setMaxY(getY())) && !getAbilities().flying);
        super.tick();
        if (onGround() && !isSpectator() && !isRemoved()) {
            BlockPos below = getOnPos();
            BlockState state = level().getBlockState(below);
            state.getBlock().stepOn(level(), below, state, this);
        }
        applyEffectsFromBlocks();
        if (isAlive()) {
            foodData.tick(this);
        }
        if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }

    @Override
    public void travel(Vec3 input) {
    }

    public void doCheckFallDamage(double dy, boolean onGround) {
        BlockPos below = getOnPos();
        checkFallDamage(dy, onGround, level().getBlockState(below), below);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (!keepInventory()) {
            getInventory().dropAll();
        }
        // Always broadcasts the death message, unlike the game, which first checks the
        // showDeathMessages game rule and also updates statistics and scores.
        server.getPlayerList().broadcastSystemMessage(source.getLocalizedDeathMessage(this), false);
    }

    /** Copies what a respawned player keeps from the old one (all of it when alive, e.g. leaving the End). */
    public void restoreFrom(ServerPlayer old, boolean alive) {
        // Copies far less than the game's restoreFrom, which also carries over experience,
        // abilities and other player data.
        hostSetGameMode(old.gameMode());
        getInventory().setSelectedSlot(old.getInventory().getSelectedSlot());
        if (alive || keepInventory() || old.isSpectator()) {
            getInventory().replaceWith(old.getInventory());
        }
        if (alive) {
            setHealth(old.getHealth());
            foodData = old.foodData;
        }
    }

    private boolean keepInventory() {
        return level().getGameRules().get(GameRules.KEEP_INVENTORY);
    }
}

// Stand-in for Minecraft's ServerPlayer (host program, not served here): only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

/** The server's copy of a player: block breaking, connection, open menu, advancements, overlay messages. */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;
    public final ServerGamePacketListenerImpl connection;
    public final InventoryMenu inventoryMenu;
    /** The open menu; the player's inventory menu when nothing else is open. */
    public AbstractContainerMenu containerMenu;
    private final List<Component> overlayMessages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.gameMode = new ServerPlayerGameMode(this);
        this.connection = new ServerGamePacketListenerImpl();
        this.inventoryMenu = new InventoryMenu();
        this.containerMenu = inventoryMenu;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /**
     * Called on the new player object after a respawn: takes over the old player's UUID (and so its
     * advancements), the persisted part of its persistent data and, when keepEverything, its inventory.
     */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        setUUID(that.getUUID());
        CompoundTag persisted = that.getPersistentData().getCompoundOrEmpty(PERSISTED_NBT_TAG);
        if (!persisted.isEmpty()) {
            getPersistentData().put(PERSISTED_NBT_TAG, persisted.copy());
        }
        if (keepEverything) {
            for (int slot = 0; slot < getInventory().getContainerSize(); slot++) {
                getInventory().setItem(slot, that.getInventory().getItem(slot).copy());
            }
        }
    }

    /** Kept by the server per UUID, so a respawned player keeps its progress. */
    public PlayerAdvancements getAdvancements() {
        return level().getServer().getPlayerAdvancements(this);
    }

    /** Shows a message above the hotbar; kept in order for a driver to read. */
    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    public List<Component> getOverlayMessages() {
        return overlayMessages;
    }
}

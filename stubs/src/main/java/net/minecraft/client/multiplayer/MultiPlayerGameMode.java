// Stand-in for Minecraft's MultiPlayerGameMode (host program, not served here): only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.GameType;

/** The client's view of the local player's game mode, read from the player (survival when there is none). */
public final class MultiPlayerGameMode {

    public GameType getPlayerMode() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player == null ? GameType.SURVIVAL : player.getGameMode();
    }

    /** Only survival and adventure players take damage. */
    public boolean canHurtPlayer() {
        GameType mode = getPlayerMode();
        return mode == GameType.SURVIVAL || mode == GameType.ADVENTURE;
    }
}

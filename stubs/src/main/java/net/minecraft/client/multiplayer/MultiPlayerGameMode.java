// Stand-in for Minecraft's MultiPlayerGameMode (host program, not served here): only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

/** The local player's game mode as the client knows it. */
public final class MultiPlayerGameMode {
    private GameType playerMode;

    public MultiPlayerGameMode(GameType playerMode) {
        this.playerMode = playerMode;
    }

    public GameType getPlayerMode() {
        return playerMode;
    }

    public void setLocalMode(GameType playerMode) {
        this.playerMode = playerMode;
    }

    /** Only survival and adventure players take damage. */
    public boolean canHurtPlayer() {
        return playerMode == GameType.SURVIVAL || playerMode == GameType.ADVENTURE;
    }
}

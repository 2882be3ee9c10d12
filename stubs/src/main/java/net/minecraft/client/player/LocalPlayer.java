// Stand-in for Minecraft's LocalPlayer (host program, not served here): only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** The player this client controls. */
public class LocalPlayer extends Player {

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** Spectators may not change blocks, and neither may adventure players (no item here allows it). */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameType) {
        return gameType == GameType.SPECTATOR || gameType == GameType.ADVENTURE;
    }
}

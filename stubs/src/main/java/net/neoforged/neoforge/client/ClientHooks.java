// Stand-in for NeoForge's ClientHooks (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client;

import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;

public final class ClientHooks {
    private ClientHooks() {
    }

    /** No listener can change the heart type in this stand-in, so the given type is kept. */
    public static Hud.HeartType firePlayerHeartTypeEvent(Player player, Hud.HeartType heartType) {
        return heartType;
    }
}

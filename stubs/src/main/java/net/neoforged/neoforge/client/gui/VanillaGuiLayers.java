// Stand-in for NeoForge's VanillaGuiLayers (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier PLAYER_HEALTH = Identifier.withDefaultNamespace("player_health");

    private VanillaGuiLayers() {
    }
}

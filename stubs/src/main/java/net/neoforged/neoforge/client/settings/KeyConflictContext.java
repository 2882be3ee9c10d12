// Stand-in for NeoForge's KeyConflictContext (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client.settings;

/** Where a key mapping is active. */
public enum KeyConflictContext {
    IN_GAME
}

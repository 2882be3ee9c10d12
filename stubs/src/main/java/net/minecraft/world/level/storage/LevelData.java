// Stand-in for Minecraft's LevelData (host program, not served here): only what this mod calls.
package net.minecraft.world.level.storage;

public interface LevelData {
    boolean isHardcore();
}

// Stand-in for Minecraft's Abilities (host program, not served here): only what this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
}

// Stand-in for Minecraft's Rarity (host program, not served here): only what this mod calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}

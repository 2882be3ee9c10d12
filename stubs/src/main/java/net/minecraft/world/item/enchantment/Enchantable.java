// Stand-in for Minecraft's Enchantable component (host program, not served here): only what this mod calls.
package net.minecraft.world.item.enchantment;

/** The item's enchantability. */
public record Enchantable(int value) {
}

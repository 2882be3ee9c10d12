// Stand-in for Minecraft's EnchantmentInstance (host program, not served here): only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

/** One enchantment at a level, as rolled by the enchanting table. */
public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}

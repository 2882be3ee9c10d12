// Stand-in for Minecraft's ItemCooldowns (host program, not served here): only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Ticks left before an item can be used again, per item. */
public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public ItemCooldowns() {
    }

    public boolean isOnCooldown(ItemStack stack) {
        return getRemaining(stack) > 0;
    }

    public void addCooldown(ItemStack stack, int ticks) {
        remaining.put(stack.getItem(), ticks);
    }

    public int getRemaining(ItemStack stack) {
        return remaining.getOrDefault(stack.getItem(), 0);
    }
}

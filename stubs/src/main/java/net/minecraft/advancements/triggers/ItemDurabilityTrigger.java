// Stand-in for Minecraft's ItemDurabilityTrigger (host program, not served here): records each firing.
package net.minecraft.advancements.triggers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Fired when a player's item changes durability; no advancement listens here, so firings are only kept. */
public class ItemDurabilityTrigger {
    private final List<Fired> fired = new ArrayList<>();

    public void trigger(ServerPlayer player, ItemStack stack, int newDamage) {
        fired.add(new Fired(player, stack.copy(), newDamage));
    }

    public List<Fired> fired() {
        return Collections.unmodifiableList(fired);
    }

    /** One firing: the player, a copy of the stack before the change, and the new damage. */
    public record Fired(ServerPlayer player, ItemStack stack, int newDamage) {
    }
}

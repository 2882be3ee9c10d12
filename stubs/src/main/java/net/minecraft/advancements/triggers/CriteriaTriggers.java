// Stand-in for Minecraft's CriteriaTriggers (host program, not served here): only what this mod calls.
package net.minecraft.advancements.triggers;

public final class CriteriaTriggers {
    public static final ItemDurabilityTrigger ITEM_DURABILITY_CHANGED = new ItemDurabilityTrigger();

    private CriteriaTriggers() {
    }
}

// Stand-in for Minecraft's ItemLike (host program, not served here): only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (items themselves, block items). */
public interface ItemLike {
    Item asItem();
}

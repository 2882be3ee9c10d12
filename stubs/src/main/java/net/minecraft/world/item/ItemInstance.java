// Stand-in for Minecraft's ItemInstance (host program, not served here): only what this mod calls.
package net.minecraft.world.item;

/** Something that holds an item (an ItemStack). */
public interface ItemInstance {
    Item getItem();

    default boolean is(Item item) {
        return getItem() == item;
    }
}

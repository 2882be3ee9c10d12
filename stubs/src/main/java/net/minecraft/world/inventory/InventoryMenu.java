// Stand-in for Minecraft's InventoryMenu (host program, not served here): only what this mod calls.
package net.minecraft.world.inventory;

/** The player's own inventory screen (container id 0). */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() {
        super(0);
    }
}

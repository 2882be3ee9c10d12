// Stand-in for Minecraft's AbstractContainerMenu (host program, not served here): only what this mod calls.
package net.minecraft.world.inventory;

/** An open container screen on the server; counts its broadcastChanges calls. */
public abstract class AbstractContainerMenu {
    public final int containerId;
    private int broadcasts;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    /** The real host sends changed slots to the client here. */
    public void broadcastChanges() {
        broadcasts++;
    }
}

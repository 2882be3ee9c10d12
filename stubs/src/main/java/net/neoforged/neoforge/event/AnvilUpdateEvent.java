// Stand-in for NeoForge's AnvilUpdateEvent (host program, not served here): an anvil's result being worked out.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left;
    private final ItemStack right;
    private final String name;
    private ItemStack output;
    private long xpCost;
    private int materialCost;

    /** The output is the anvil's own result (ItemStack.EMPTY when it has none); name is null when unchanged. */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, ItemStack output, String name) {
        this.left = left;
        this.right = right;
        this.output = output;
        this.name = name;
    }

    public ItemStack getLeft() {
        return left;
    }

    public ItemStack getRight() {
        return right;
    }

    public ItemStack getOutput() {
        return output;
    }

    public String getName() {
        return name;
    }

    public void setOutput(ItemStack output) {
        this.output = output;
    }

    public long getXpCost() {
        return xpCost;
    }

    public void setXpCost(long xpCost) {
        this.xpCost = xpCost;
    }

    public int getMaterialCost() {
        return materialCost;
    }

    public void setMaterialCost(int materialCost) {
        this.materialCost = materialCost;
    }
}

// Stand-in for Minecraft's ItemEntity (host program, not served here): only what this mod calls.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack: its stack, pickup delay and the player it is meant for (target). */
public class ItemEntity extends Entity {
    public static final int DEFAULT_PICKUP_DELAY = 10;

    private ItemStack item;
    private int pickupDelay;
    private UUID target;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = DEFAULT_PICKUP_DELAY;
    }

    public void setNoPickUpDelay() {
        pickupDelay = 0;
    }

    public void setTarget(UUID target) {
        this.target = target;
    }
}

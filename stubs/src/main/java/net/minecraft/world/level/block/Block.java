// Stand-in for Minecraft's Block (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block type: destroy speed (negative = unbreakable), whether it needs the correct tool to drop,
 * and one plain drop (an item supplier, null for none). Its id is its key in BuiltInRegistries.BLOCK.
 */
public class Block {
    private final float destroySpeed;
    private final boolean requiresCorrectToolForDrops;
    private final Supplier<? extends Item> drop;
    private BlockState defaultState;

    public Block(float destroySpeed, boolean requiresCorrectToolForDrops, Supplier<? extends Item> drop) {
        this.destroySpeed = destroySpeed;
        this.requiresCorrectToolForDrops = requiresCorrectToolForDrops;
        this.drop = drop;
        this.defaultState = new BlockState(this, Map.of());
    }

    /** Subclasses with properties set their default state (with every property valued) here. */
    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public boolean requiresCorrectToolForDrops() {
        return requiresCorrectToolForDrops;
    }

    public boolean isAir() {
        return false;
    }

    /** Whether the block has a solid outline shape. */
    public boolean hasShape() {
        return true;
    }

    /** The stacks this block drops when harvested: its plain drop, or nothing. */
    public List<ItemStack> getDrops(BlockState state) {
        Item item = drop == null ? null : drop.get();
        return item == null ? List.of() : List.of(new ItemStack(item));
    }

    public Identifier getId() {
        return BuiltInRegistries.BLOCK.getKey(this);
    }

    @Override
    public String toString() {
        return "Block{" + getId() + "}";
    }
}

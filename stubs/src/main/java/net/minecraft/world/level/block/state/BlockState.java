// Stand-in for Minecraft's BlockState (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** A block plus its property values. Immutable: setValue gives a new state; equal by block and values. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return id != null && TagLoader.contains(tag, id);
    }

    public boolean isAir() {
        return block.isAir();
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        if (!property.isValid(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Each call builds a new instance in this stub, so states must be compared with equals;
        // Minecraft returns shared precomputed states, so there the same block and values give the
        // same object.
        return new BlockState(block, changed);
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return block.getDestroySpeed();
    }

    public boolean requiresCorrectToolForDrops() {
        return block.requiresCorrectToolForDrops();
    }

    /** Posts PlayerEvent.HarvestCheck with the plain answer and returns what the listeners leave. */
    public boolean canHarvestBlock(Level level, BlockPos pos, Player player) {
        boolean canHarvest = !requiresCorrectToolForDrops() || player.getMainHandItem().isCorrectToolForDrops(this);
        return NeoForge.EVENT_BUS.post(new PlayerEvent.HarvestCheck(player, this, canHarvest)).canHarvest();
    }

    /** Full cube for solid blocks, empty for air, liquids and light. */
    public VoxelShape getShape(Level level, BlockPos pos, CollisionContext context) {
        // Only a full cube or empty in this stub; Minecraft gives each block its own shape, which
        // can also depend on the state and the context.
        return block.hasShape() ? Shapes.block() : Shapes.empty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState other && block == other.block && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block) * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return "Block{" + id + "}" + (values.isEmpty() ? "" : values.toString());
    }
}

// Stand-in for Minecraft's LightBlock (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/** The invisible light block: unbreakable, no drop, light level 0..15 (default 15), waterloggable. */
public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");

    public LightBlock() {
        super(-1.0F, false, null);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        values.put(LEVEL, 15);
        values.put(WATERLOGGED, false);
        registerDefaultState(new BlockState(this, values));
    }

    @Override
    public boolean hasShape() {
        return false;
    }
}

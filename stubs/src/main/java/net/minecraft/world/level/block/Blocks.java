// Stand-in for Minecraft's Blocks (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

/** The few vanilla blocks the jobs and the example need; registered in BuiltInRegistries.BLOCK here. */
public final class Blocks {
    public static final Block AIR = register("air", new AirBlock());
    /**
     * Drops stone itself here; in Minecraft the drop comes from a loot table, and stone mined
     * without Silk Touch drops cobblestone.
     */
    public static final Block STONE = register("stone", new Block(1.5F, true, () -> Items.STONE));
    public static final Block IRON_ORE = register("iron_ore", new Block(3.0F, true, () -> Items.RAW_IRON));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(3.0F, true, () -> Items.DIAMOND));
    public static final Block OBSIDIAN = register("obsidian", new Block(50.0F, true, () -> Items.OBSIDIAN));
    public static final Block DIRT = register("dirt", new Block(0.5F, false, () -> Items.DIRT));
    public static final Block OAK_LOG = register("oak_log", new Block(2.0F, false, () -> Items.OAK_LOG));
    public static final Block BEDROCK = register("bedrock", new Block(-1.0F, false, null));
    public static final Block WATER = register("water", new LiquidBlock());
    public static final Block LIGHT = register("light", new LightBlock());

    private Blocks() {
    }

    public static Block register(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(path), block);
    }
}

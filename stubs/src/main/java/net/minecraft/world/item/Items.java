// Stand-in for Minecraft's Items (host program, not served here): only the vanilla items the mod, jobs and tests need.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Registers its items in BuiltInRegistries.ITEM when first used. */
public final class Items {
    /**
     * Only these vanilla items are registered; the real Items class registers every vanilla item,
     * so any other vanilla item is absent here.
     */
    public static final Item AIR = register("air");
    public static final Item STONE = register("stone");
    public static final Item DIRT = register("dirt");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item IRON_ORE = register("iron_ore");
    public static final Item RAW_IRON = register("raw_iron");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item ENDER_PEARL = register("ender_pearl", Item::new, new Item.Properties().stacksTo(16));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", Item::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final Item IRON_SWORD = register("iron_sword", Item::new,
            new Item.Properties().sword(ToolMaterial.IRON, 3.0F, -2.4F));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", Item::new,
            new Item.Properties().pickaxe(ToolMaterial.IRON, 1.0F, -2.8F));
    public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", Item::new,
            new Item.Properties().pickaxe(ToolMaterial.GOLD, 1.0F, -2.8F));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", Item::new,
            new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1.0F, -2.8F));

    private Items() {
    }

    public static Item register(String path) {
        return register(path, Item::new, new Item.Properties());
    }

    /** Sets the id on the properties, builds the item and registers it under minecraft:<path>. */
    public static <T extends Item> T register(String path, Function<Item.Properties, T> factory, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(path);
        T item = factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id)));
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }
}

// Stand-in for Minecraft's ItemTags (host program, not served here): only what this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = vanilla("swords");
    public static final TagKey<Item> PICKAXES = vanilla("pickaxes");
    public static final TagKey<Item> AXES = vanilla("axes");
    public static final TagKey<Item> SHOVELS = vanilla("shovels");
    public static final TagKey<Item> HOES = vanilla("hoes");

    private ItemTags() {
    }

    public static TagKey<Item> create(Identifier location) {
        return TagKey.create(Registries.ITEM, location);
    }

    private static TagKey<Item> vanilla(String path) {
        return create(Identifier.withDefaultNamespace(path));
    }
}

// Stand-in for Minecraft's BuiltInRegistries (host program, not served here): only what this mod and the host use.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The game's registries. Vanilla content (Items, Blocks, EntityType) registers itself from its own
 * class's static init; mods fill them through DeferredRegister.
 */
public final class BuiltInRegistries {
    private static final Map<Identifier, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final Registry<Item> ITEM = byKey(Registries.ITEM);
    public static final Registry<Block> BLOCK = byKey(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = byKey(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = byKey(Registries.CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }

    /** The registry for a registry key, made empty on first request. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.location(), id -> new MappedRegistry<>(key));
    }
}

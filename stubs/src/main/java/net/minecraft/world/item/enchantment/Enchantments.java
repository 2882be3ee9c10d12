// Stand-in for Minecraft's Enchantments (host program, not served here): the keys this mod and its tests use.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    private static final Map<ResourceKey<Enchantment>, Integer> MAX_LEVELS = new HashMap<>();
    private static final Map<ResourceKey<Enchantment>, Holder<Enchantment>> HOLDERS = new HashMap<>();

    public static final ResourceKey<Enchantment> FIRE_ASPECT = key("fire_aspect", 2);
    public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency", 5);
    public static final ResourceKey<Enchantment> SILK_TOUCH = key("silk_touch", 1);
    public static final ResourceKey<Enchantment> BINDING_CURSE = key("binding_curse", 1);
    public static final ResourceKey<Enchantment> VANISHING_CURSE = key("vanishing_curse", 1);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> key(String path, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(path));
        MAX_LEVELS.put(key, maxLevel);
        return key;
    }

    /** The holder for a key (one per key); an unknown key gets max level 1. Name key: enchantment.<ns>.<path>. */
    public static synchronized Holder<Enchantment> holder(ResourceKey<Enchantment> key) {
        // A holder is built here for any key, with max level 1 for unlisted keys, while the real
        // game takes holders from the data-driven enchantment registry.
        return HOLDERS.computeIfAbsent(key, k -> {
            Identifier id = k.location();
            Component name = Component.translatable("enchantment." + id.getNamespace() + "." + id.getPath());
            return Holder.Reference.of(k, new Enchantment(name, MAX_LEVELS.getOrDefault(k, 1)));
        });
    }
}

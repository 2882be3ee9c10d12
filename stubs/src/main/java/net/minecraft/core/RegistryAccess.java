// Stand-in for Minecraft's RegistryAccess (host program, not served here): only what this mod calls.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

/** The registries a world sees. The stand-in world sees the built-in ones (see BuiltInRegistryAccess). */
public interface RegistryAccess {
    <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key);

    default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
        return RegistryOps.create(ops, this);
    }

    static RegistryAccess builtIn() {
        return BuiltInRegistryAccess.INSTANCE;
    }
}

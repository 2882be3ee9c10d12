// Stand-in for Minecraft's RegistryAccess (host program, not served here): only what this mod calls.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;

/** The registries a world sees. The stand-in world sees the built-in ones (see BuiltInRegistryAccess). */
public interface RegistryAccess {
    default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
        return RegistryOps.create(ops, this);
    }

    static RegistryAccess builtIn() {
        return BuiltInRegistryAccess.INSTANCE;
    }
}

// Stand-in for Minecraft's registry access of a world (host program, not served here): answers from BuiltInRegistries.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class BuiltInRegistryAccess implements RegistryAccess {
    public static final BuiltInRegistryAccess INSTANCE = new BuiltInRegistryAccess();

    private BuiltInRegistryAccess() {
    }

    @Override
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        return BuiltInRegistries.byKey(key);
    }
}

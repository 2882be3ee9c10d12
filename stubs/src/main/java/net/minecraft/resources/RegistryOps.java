// Stand-in for Minecraft's RegistryOps (host program, not served here): only what this mod calls.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.RegistryAccess;

/** Serialization context over a base format (delegate). */
public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    protected RegistryOps(DynamicOps<T> delegate, RegistryAccess registryAccess) {
        this.delegate = delegate;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryAccess registryAccess) {
        return new RegistryOps<>(delegate, registryAccess);
    }

    @Override
    public DynamicOps<T> base() {
        return delegate.base();
    }
}

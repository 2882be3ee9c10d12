// Stand-in for Minecraft's RegistryOps (host program, not served here): only what this mod calls.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.RegistryAccess;

/** Serialization context: a base format (delegate) plus the registries of the world. */
public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final RegistryAccess registryAccess;

    protected RegistryOps(DynamicOps<T> delegate, RegistryAccess registryAccess) {
        this.delegate = delegate;
        this.registryAccess = registryAccess;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryAccess registryAccess) {
        return new RegistryOps<>(delegate, registryAccess);
    }

    public DynamicOps<T> delegate() {
        return delegate;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public DynamicOps<T> base() {
        return delegate.base();
    }
}

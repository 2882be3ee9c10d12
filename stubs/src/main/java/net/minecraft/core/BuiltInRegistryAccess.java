// Stand-in for Minecraft's registry access of a world (host program, not served here): the built-in registries.
package net.minecraft.core;

public final class BuiltInRegistryAccess implements RegistryAccess {
    public static final BuiltInRegistryAccess INSTANCE = new BuiltInRegistryAccess();

    private BuiltInRegistryAccess() {
    }
}

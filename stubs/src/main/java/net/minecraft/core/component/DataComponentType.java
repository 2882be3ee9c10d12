// Stand-in for Minecraft's DataComponentType (host program, not served here): only what this mod calls.
package net.minecraft.core.component;

/** The key of one kind of item data (damage, custom data, tool...); compared by identity. */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

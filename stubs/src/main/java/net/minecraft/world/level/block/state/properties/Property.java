// Stand-in for Minecraft's block state Property (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

/** A named block state property; properties are compared by identity. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    /** True when the value is one this property can hold. */
    public abstract boolean isValid(T value);

    @Override
    public String toString() {
        return name;
    }
}

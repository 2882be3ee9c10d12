// Stand-in for Minecraft's Registry (host program, not served here): only what this mod calls.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;

/** Values by id, in registration order. */
public interface Registry<T> extends Iterable<T> {
    /** The id of a registered value, or null. */
    Identifier getKey(T value);

    /** The value registered under the id, or null. */
    T getValue(Identifier id);

    Set<Identifier> keySet();

    /** Adds a value; a second value under the same id throws IllegalStateException. */
    Holder.Reference<T> add(Identifier id, T value);

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.add(id, value);
        return value;
    }
}

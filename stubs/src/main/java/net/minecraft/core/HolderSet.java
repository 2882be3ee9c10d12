// Stand-in for Minecraft's HolderSet (host program, not served here): only what this mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.tags.TagKey;

/** A set of registry elements named by a tag. */
public interface HolderSet<T> {
    /** The tag behind the set. */
    Optional<TagKey<T>> unwrapKey();

    static <T> HolderSet<T> named(TagKey<T> tag) {
        return new Named<>(tag);
    }

    record Named<T>(TagKey<T> tag) implements HolderSet<T> {
        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(tag);
        }
    }
}

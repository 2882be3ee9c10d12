// Stand-in for Minecraft's HolderSet (host program, not served here): only what this mod calls.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

/** A set of registry elements: either a tag (named) or a plain list of element ids (direct). */
public interface HolderSet<T> {
    /** The tag behind a named set; empty for a direct set. */
    Optional<TagKey<T>> unwrapKey();

    boolean contains(Identifier elementId);

    default boolean contains(Holder<T> holder) {
        return holder.unwrapKey().map(key -> contains(key.location())).orElse(false);
    }

    static <T> HolderSet<T> named(TagKey<T> tag) {
        return new Named<>(tag);
    }

    static <T> HolderSet<T> direct(List<Identifier> elementIds) {
        return new Direct<>(Set.copyOf(elementIds));
    }

    static <T> HolderSet<T> direct(Registry<T> registry, List<? extends T> values) {
        return new Direct<>(values.stream().map(registry::getKey).collect(Collectors.toUnmodifiableSet()));
    }

    record Named<T>(TagKey<T> tag) implements HolderSet<T> {
        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(tag);
        }

        @Override
        public boolean contains(Identifier elementId) {
            return TagLoader.contains(tag, elementId);
        }
    }

    record Direct<T>(Set<Identifier> elementIds) implements HolderSet<T> {
        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.empty();
        }

        @Override
        public boolean contains(Identifier elementId) {
            return elementIds.contains(elementId);
        }
    }
}

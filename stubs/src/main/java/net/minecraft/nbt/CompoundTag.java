// Stand-in for Minecraft's CompoundTag (host program, not served here): only what this mod calls.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** A mutable map of named tags. */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void putBoolean(String key, boolean value) {
        put(key, ByteTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public Tag remove(String key) {
        return tags.remove(key);
    }

    /**
     * Only byte and int tags are read as booleans here; Minecraft reads any numeric tag, with
     * non-zero as true.
     */
    public boolean getBooleanOr(String key, boolean fallback) {
        Tag tag = tags.get(key);
        if (tag instanceof ByteTag b) {
            return b.value() != 0;
        }
        if (tag instanceof IntTag i) {
            return i.value() != 0;
        }
        return fallback;
    }

    public int getIntOr(String key, int fallback) {
        Tag tag = tags.get(key);
        if (tag instanceof IntTag i) {
            return i.value();
        }
        if (tag instanceof ByteTag b) {
            return b.value();
        }
        return fallback;
    }

    public String getStringOr(String key, String fallback) {
        return tags.get(key) instanceof StringTag s ? s.value() : fallback;
    }

    /** The stored compound (live), or a new detached empty one. */
    public CompoundTag getCompoundOrEmpty(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The stored list (live), or a new detached empty one. */
    public ListTag getListOrEmpty(String key) {
        return tags.get(key) instanceof ListTag l ? l : new ListTag();
    }

    public <T> void store(String key, Codec<T> codec, DynamicOps<Tag> ops, T value) {
        put(key, codec.encode(ops, value));
    }

    public <T> Optional<T> read(String key, Codec<T> codec, DynamicOps<Tag> ops) {
        Tag tag = tags.get(key);
        return tag == null ? Optional.empty() : codec.decode(ops, tag);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Keys are written bare here; Minecraft's text form quotes keys that contain characters
        // outside its simple set.
        StringBuilder text = new StringBuilder("{");
        tags.forEach((key, tag) -> {
            if (text.length() > 1) {
                text.append(',');
            }
            text.append(key).append(':').append(tag);
        });
        return text.append('}').toString();
    }
}

// Stand-in for Minecraft's NBT Tag (host program, not served here): only what this mod calls.
package net.minecraft.nbt;

/** One NBT value. */
public interface Tag {
    /** A deep copy (immutable values may return themselves). */
    Tag copy();
}

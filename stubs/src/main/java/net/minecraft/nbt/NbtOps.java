// Stand-in for Minecraft's NbtOps (host program, not served here): only what this mod calls.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

/** The NBT format for codecs: values are Tags. */
public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public String toString() {
        return "NBT";
    }
}

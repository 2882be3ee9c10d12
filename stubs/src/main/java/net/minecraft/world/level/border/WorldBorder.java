// Stand-in for Minecraft's WorldBorder (host program, not served here): only what this mod calls.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** A square border around a center; large by default. */
public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 59999968.0D;

    public boolean isWithinBounds(BlockPos pos) {
        double half = size / 2.0D;
        return pos.getX() + 1 > centerX - half && pos.getX() < centerX + half
                && pos.getZ() + 1 > centerZ - half && pos.getZ() < centerZ + half;
    }
}

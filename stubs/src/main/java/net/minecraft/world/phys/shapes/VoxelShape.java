// Stand-in for Minecraft's VoxelShape (host program, not served here): only what this mod calls.
package net.minecraft.world.phys.shapes;

/** A block-local box (0..1 coordinates), or the empty shape. Made through Shapes. */
public final class VoxelShape {
    private final double minX;
    private final double minY;
    private final double minZ;
    private final double maxX;
    private final double maxY;
    private final double maxZ;

    VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public boolean isEmpty() {
        return minX >= maxX || minY >= maxY || minZ >= maxZ;
    }

    @Override
    public String toString() {
        return isEmpty() ? "VoxelShape[empty]"
                : "VoxelShape[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}

// Stand-in for Minecraft's BlockHitResult (host program, not served here): only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Where a look ray hit a block; the stand-in keeps the face. */
public class BlockHitResult {
    private final Direction direction;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }
}

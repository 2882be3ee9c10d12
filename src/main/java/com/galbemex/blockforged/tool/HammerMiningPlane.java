/*
 * Lists the eight blocks around a center in the plane across the clicked face, a 3x3 square minus
 * the center.
 */
package com.galbemex.blockforged.tool;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class HammerMiningPlane {
    private HammerMiningPlane() {
    }

    /**
     * The face's axis stays fixed and the other two coordinates run from -1 to 1. For face UP at
     * (10, 64, 5) the list runs from (9, 64, 4) to (11, 64, 6) and skips the center. Opposite
     * faces give the same list.
     */
    public static List<BlockPos> neighbors(BlockPos center, Direction face) {
        List<BlockPos> positions = new ArrayList<>(8);
        for (int first = -1; first <= 1; first++) {
            for (int second = -1; second <= 1; second++) {
                if (first == 0 && second == 0) {
                    continue;
                }

                BlockPos pos = switch (face.getAxis()) {
                    case X -> center.offset(0, first, second);
                    case Y -> center.offset(first, 0, second);
                    case Z -> center.offset(first, second, 0);
                };
                positions.add(pos);
            }
        }
        return List.copyOf(positions);
    }
}

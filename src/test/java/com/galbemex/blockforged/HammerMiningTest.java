/*
 * Checks that breaking a block with the starforged hammer also breaks the eight blocks around it
 * in the plane of the clicked face, and checks what stops that. startDig fills a 3x3 stone plane
 * around CENTRE, equips a hammer and posts a START left-click on the north face. mineCentre then
 * breaks the centre and reports how many blocks remain. The click has to come before the break,
 * because it is the only place the face is supplied. A final test checks the geometry of
 * HammerMiningPlane.neighbors for all six faces.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.galbemex.blockforged.tool.HammerMiningPlane;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import org.junit.jupiter.api.Test;

/** Job 8: the starforged hammer breaks the 3x3 plane of the clicked face. */
class HammerMiningTest {
    private static final BlockPos CENTRE = new BlockPos(0, 1, 2);

    private static ServerPlayer startDig() {
        ServerPlayer player = Host.player();
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), Host.stack("starforged_hammer"));
        player.level().setBlockAndUpdate(CENTRE, Blocks.STONE.defaultBlockState());
        for (BlockPos pos : HammerMiningPlane.neighbors(CENTRE, Direction.NORTH)) {
            player.level().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        Host.post(new LeftClickBlock(player, player.getMainHandItem(), LeftClickBlock.Action.START, Direction.NORTH, CENTRE));
        return player;
    }

    private static int mineCentre(ServerPlayer player) {
        assertTrue(player.gameMode.destroyBlock(CENTRE));
        assertTrue(player.level().getBlockState(CENTRE).isAir());
        // Nine stones are placed and the centre is gone, so 0 here means all eight neighbours
        // broke and 8 means none did.
        return player.level().getBlocks().size();
    }

    @Test
    void hammerBreaksTheWholePlane() {
        ServerPlayer player = startDig();
        assertEquals(0, mineCentre(player));
    }

    @Test
    void sneakingSwappingAndUnbreakableBlocksStopIt() {
        ServerPlayer sneaking = startDig();
        sneaking.setShiftKeyDown(true);
        assertEquals(8, mineCentre(sneaking));

        ServerPlayer swapped = startDig();
        // Putting a fresh hammer stack of the same item in the slot after the click stops the area
        // mining, just as sneaking does.
        swapped.getInventory().setItem(swapped.getInventory().getSelectedSlot(), Host.stack("starforged_hammer"));
        assertEquals(8, mineCentre(swapped));

        ServerPlayer player = startDig();
        BlockPos bedrock = CENTRE.above();
        BlockPos unharvestable = CENTRE.below();
        player.level().setBlockAndUpdate(bedrock, Blocks.BEDROCK.defaultBlockState());
        player.level().setBlockAndUpdate(unharvestable, new Block(1.0F, true, null).defaultBlockState());
        // The bedrock above and the unharvestable block below stay, leaving 2; the other six
        // neighbours still break.
        assertEquals(2, mineCentre(player));
        assertFalse(player.level().getBlockState(bedrock).isAir());
        assertFalse(player.level().getBlockState(unharvestable).isAir());
    }

    @Test
    void planeFollowsTheFaceAxis() {
        BlockPos c = new BlockPos(5, 64, -3);
        // For every face the plane has eight distinct cells, excludes the centre, matches the
        // opposite face and sits at offset 0 on the face's axis. For NORTH every cell keeps z =
        // -3, while x ranges over 4..6 and y over 63..65.
        for (Direction face : Direction.values()) {
            List<BlockPos> plane = HammerMiningPlane.neighbors(c, face);
            Set<BlockPos> distinct = new HashSet<>(plane);
            assertEquals(8, distinct.size(), face.toString());
            assertFalse(distinct.contains(c));
            assertEquals(distinct, new HashSet<>(HammerMiningPlane.neighbors(c, face.getOpposite())));
            for (BlockPos pos : plane) {
                int dx = pos.getX() - c.getX();
                int dy = pos.getY() - c.getY();
                int dz = pos.getZ() - c.getZ();
                assertTrue(Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) == 1);
                assertEquals(0, switch (face.getAxis()) {
                    case X -> dx;
                    case Y -> dy;
                    case Z -> dz;
                }, face + " " + pos);
            }
        }
    }
}

// Stand-in for Minecraft's LevelLightEngine (host program, not served here): only what this mod calls.
package net.minecraft.world.level.lighting;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;

/** No light is computed: it keeps the positions queued for a check and counts the update passes. */
public class LevelLightEngine {
    private final Set<BlockPos> pending = new LinkedHashSet<>();
    private final List<BlockPos> checked = new ArrayList<>();
    private int updateRuns;

    public void checkBlock(BlockPos pos) {
        pending.add(pos.immutable());
    }

    /** Handles the queued checks; returns how many there were. */
    public int runLightUpdates() {
        int count = pending.size();
        checked.addAll(pending);
        pending.clear();
        updateRuns++;
        return count;
    }
}

// Stand-in for NeoForge's ExtractBlockOutlineRenderStateEvent (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.CustomBlockOutlineRenderer;

/** Fired on the game bus while the targeted block's outline is extracted; listeners may add renderers. */
public class ExtractBlockOutlineRenderStateEvent extends Event {
    private final ClientLevel level;
    private final BlockPos blockPos;
    private final BlockState blockState;
    private final BlockHitResult hitResult;
    private final CollisionContext collisionContext;
    private final boolean highContrast;
    private final List<CustomBlockOutlineRenderer> customRenderers = new ArrayList<>();

    public ExtractBlockOutlineRenderStateEvent(ClientLevel level, BlockPos blockPos, BlockState blockState,
            BlockHitResult hitResult, CollisionContext collisionContext, boolean highContrast) {
        this.level = level;
        this.blockPos = blockPos;
        this.blockState = blockState;
        this.hitResult = hitResult;
        this.collisionContext = collisionContext;
        this.highContrast = highContrast;
    }

    public ClientLevel getLevel() {
        return level;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public BlockHitResult getHitResult() {
        return hitResult;
    }

    public CollisionContext getCollisionContext() {
        return collisionContext;
    }

    public boolean isHighContrast() {
        return highContrast;
    }

    public void addCustomRenderer(CustomBlockOutlineRenderer renderer) {
        customRenderers.add(renderer);
    }

    public List<CustomBlockOutlineRenderer> getCustomRenderers() {
        return List.copyOf(customRenderers);
    }
}

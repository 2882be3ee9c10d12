// Stand-in for Minecraft's camera render state (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.state;

import net.minecraft.world.phys.Vec3;

public final class CameraRenderState {
    public Vec3 pos = new Vec3(0.0, 0.0, 0.0);
}

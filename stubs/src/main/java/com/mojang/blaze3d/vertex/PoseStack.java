// Stand-in for Mojang's PoseStack (host program, not served here): only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of translations; rotation and scale are not needed by this mod. */
public final class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0.0, 0.0, 0.0));
    }

    public void pushPose() {
        poses.push(poses.peek());
    }

    public void popPose() {
        if (poses.size() == 1) {
            throw new IllegalStateException("Pose stack is empty");
        }
        poses.pop();
    }

    public void translate(double x, double y, double z) {
        Pose pose = poses.pop();
        poses.push(new Pose(pose.x() + x, pose.y() + y, pose.z() + z));
    }

    public Pose last() {
        return poses.peek();
    }

    /** The current translation. */
    public record Pose(double x, double y, double z) {
    }
}

// Stand-in for Mojang's RenderPipeline (host program, not served here): only what this mod calls.
package com.mojang.blaze3d.pipeline;

/** A named drawing pipeline; only its name is kept. */
public final class RenderPipeline {
    private final String name;

    public RenderPipeline(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

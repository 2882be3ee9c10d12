// Stand-in for Minecraft's LiquidBlock (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock() {
        super(100.0F, false, null);
    }

    @Override
    public boolean hasShape() {
        return false;
    }
}

// Stand-in for Minecraft's AirBlock (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock() {
        super(0.0F, false, null);
    }

    @Override
    public boolean isAir() {
        return true;
    }

    @Override
    public boolean hasShape() {
        return false;
    }
}

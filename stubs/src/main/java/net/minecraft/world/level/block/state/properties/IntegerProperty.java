// Stand-in for Minecraft's IntegerProperty (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty extends Property<Integer> {
    private final int min;
    private final int max;

    private IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        this.min = min;
        this.max = max;
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public boolean isValid(Integer value) {
        return value != null && value >= min && value <= max;
    }
}

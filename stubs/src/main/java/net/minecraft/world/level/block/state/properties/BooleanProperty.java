// Stand-in for Minecraft's BooleanProperty (host program, not served here): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public boolean isValid(Boolean value) {
        return value != null;
    }
}

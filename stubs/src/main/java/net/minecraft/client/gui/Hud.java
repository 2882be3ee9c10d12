// Stand-in for Minecraft's Hud (host program, not served here): only what this mod calls.
package net.minecraft.client.gui;

import net.minecraft.resources.Identifier;

/** HUD state the health layer reads: hidden flag, GUI tick counter and the left column's used height. */
public final class Hud {
    public int leftHeight = 39;
    private boolean hidden;
    private int guiTicks;

    public boolean isHidden() {
        return hidden;
    }

    public int getGuiTicks() {
        return guiTicks;
    }

    public enum HeartType {
        CONTAINER("container"),
        NORMAL("normal"),
        POISIONED("poisoned"),
        WITHERED("withered"),
        ABSORBING("absorbing"),
        FROZEN("frozen");

        private final String spriteName;

        HeartType(String spriteName) {
            this.spriteName = spriteName;
        }

        /** e.g. minecraft:hud/heart/normal_full, minecraft:hud/heart/container_hardcore_half_blinking. */
        public Identifier getSprite(boolean hardcore, boolean half, boolean blinking) {
            return Identifier.withDefaultNamespace("hud/heart/" + spriteName + (hardcore ? "_hardcore" : "")
                    + (half ? "_half" : "_full") + (blinking ? "_blinking" : ""));
        }
    }
}

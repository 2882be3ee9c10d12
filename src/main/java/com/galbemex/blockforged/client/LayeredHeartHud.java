/*
 * Replaces the vanilla health row with a ten-slot row of hearts coloured by layer, plus a "+N"
 * absorption line. onRenderHealth cancels the vanilla layer and, when the player can be hurt and
 * is visible, calls extractHealth. extractHealth updates the shared static animation fields and
 * draws each slot through drawSlot. drawSlot asks HeartLayers which layer owns each half and
 * passes the columns to drawHeart, which either clips the vanilla sprite or paints the NORMAL or
 * HARDCORE pixel map in tones from shade and channel. The static fields carry animation state
 * between frames and reset when the drawn player or maximum health changes.
 */
package com.galbemex.blockforged.client;

import java.lang.ref.WeakReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Draws the player's health hearts layer by layer. This is the client half of
 * {@link HeartLayers}; it replaces the vanilla health layer.
 *
 * A heart's colour is the layer it sits in, and a heart slot whose two halves
 * belong to different layers is drawn in two parts.
 */
public final class LayeredHeartHud {

    /** Heart body colour per layer, 0 = untouched vanilla red. */
    private static final int[] LAYER_COLORS = {
            0xFFFF1313, 0xFFFFC83D, 0xFF55D66B, 0xFF4DE3E3,
            0xFF4F7CFF, 0xFFA05CFF, 0xFFFF5AC8, 0xFFE8EEF7,
            0xFFFF8A36, 0xFFA8FF4A, 0xFFC44DFF
    };

    /*
     * A 9x9 heart sprite, one character per pixel, painted over the vanilla
     * container sprite:
     *
     *   '.'  clear
     *   'b'  body
     *   'h'  highlight
     *   's'  shade
     *   'e'  dark shade
     */

    private static final String[] NORMAL = {
            ".........",
            "..bb.bb..",
            ".bhbbbbb.",
            ".bbbbbbb.",
            ".sbbbbbs.",
            "..sbbbs..",
            "...sbs...",
            "....s....",
            "........."
    };

    /**
     * Same outline as NORMAL, with 'e' pixels adding the darker hardcore pattern inside the body.
     */
    private static final String[] HARDCORE = {
            ".........",
            "..bb.bb..",
            ".bebbbeb.",
            ".beebeeb.",
            ".sbebebs.",
            "..sbbbs..",
            "...sbs...",
            "....s....",
            "........."
    };

    /** The player being drawn, so animation state can be reset when it changes. */
    private static WeakReference<Player> trackedPlayer = new WeakReference<>(null);
    /**
     * Rounded-up health seen on the previous frame; a difference from it marks a change to react
     * to.
     */
    private static int lastHealth;
    /**
     * Health drawn underneath while blinking; after a hurt change it keeps the old value until
     * more than 20 ticks have passed.
     */
    private static int displayHealth;
    /**
     * GUI tick of the last change that happened while hurtTime was positive, or of the last reset.
     */
    private static int lastChangeTick;
    /**
     * GUI tick at which blinking stops; 0 after a reset, so no blink is shown.
     */
    private static int blinkUntil;
    /**
     * Maximum health at the last reset; any change to it resets all animation state.
     */
    private static float lastMaxHealth;

    private LayeredHeartHud() {
    }

    public static void onRenderHealth(RenderGuiLayerEvent.Pre event) {
        // Only the health layer is handled, and an event that another listener has already
        // cancelled is left alone.
        if (!VanillaGuiLayers.PLAYER_HEALTH.equals(event.getName()) || event.isCanceled()) {
            return;
        }
        // Cancelled before the checks below, so the vanilla hearts stay hidden even on frames
        // where nothing is drawn here.
        event.setCanceled(true);

        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is drawn when there is no world, the game mode cannot hurt the player, the HUD
        // is hidden, the player is in creative or spectator mode, or the camera is not on a
        // player; the pattern binds that camera player, whose hearts are drawn.
        if (minecraft.level == null || minecraft.player == null || minecraft.gameMode == null
                || !minecraft.gameMode.canHurtPlayer() || minecraft.gui.hud.isHidden()
                || minecraft.player.isCreative() || minecraft.player.isSpectator()
                || !(minecraft.getCameraEntity() instanceof Player player)) {
            // Clearing the reference makes the next drawn frame fail the identity check and start
            // with fresh state.
            trackedPlayer.clear();
            return;
        }
        extractHealth(event.getGuiGraphics(), minecraft, player);
    }

    private static void extractHealth(GuiGraphicsExtractor graphics, Minecraft minecraft, Player player) {
        final int guiTicks = minecraft.gui.hud.getGuiTicks();
        final float maxHealth = player.getMaxHealth();
        // Health is clamped to 0..max and rounded up, so 7.2 becomes 8 and any fraction still
        // shows a half heart.
        final int health = Mth.ceil(Mth.clamp(player.getHealth(), 0.0F, maxHealth));

        // A reset happens when a different player is drawn, when maximum health changes, or when
        // the tick counter is behind the last change; afterwards current health is shown with no
        // blink.
        if (trackedPlayer.get() != player || maxHealth != lastMaxHealth || guiTicks < lastChangeTick) {
            trackedPlayer = new WeakReference<>(player);
            displayHealth = health;
            lastHealth = health;
            lastChangeTick = guiTicks;
            blinkUntil = 0;
            lastMaxHealth = maxHealth;
        }

        // A change while hurtTime is positive starts a blink of 20 ticks for a loss or 10 for a
        // gain and keeps displayHealth at the old value; any other change updates displayHealth at
        // once.
        if (health != lastHealth) {
            if (player.hurtTime > 0) {
                lastChangeTick = guiTicks;
                blinkUntil = guiTicks + (health < lastHealth ? 20 : 10);
            } else {
                displayHealth = health;
            }
            lastHealth = health;
        }
        // More than 20 ticks after the last hurt change the lagging value catches up, so a change
        // at tick 100 settles at tick 121.
        if (guiTicks - lastChangeTick > 20) {
            displayHealth = health;
        }

        // Blink is on for alternate three-tick bands of the remaining time: with blinkUntil 120,
        // tick 104 leaves 16, 16 / 3 = 5 is odd, so on; tick 107 leaves 13, giving 4, so off.
        final boolean blink = blinkUntil > guiTicks && (blinkUntil - guiTicks) / 3 % 2 == 1;
        final boolean hardcore = player.level().getLevelData().isHardcore();
        final Hud.HeartType heartType = heartType(player);

        // The row starts 91 pixels left of centre and sits above whatever the left HUD column
        // already claimed through leftHeight.
        int xLeft = graphics.guiWidth() / 2 - 91;
        int yBase = graphics.guiHeight() - minecraft.gui.hud.leftHeight;
        final int rows = 10;

        final int absorption = Mth.ceil(Math.max(0.0F, player.getAbsorptionAmount()));
        // guiTicks % 25 runs from 0 to 24 but only 0 to 9 match a slot, so under regeneration a
        // lifted heart crosses the row in ten ticks and then pauses for fifteen.
        final int regenerationSlot = player.hasEffect(MobEffects.REGENERATION) ? guiTicks % 25 : -1;

        // Slots go right to left; at 8-pixel spacing each 9-pixel heart's left neighbour is drawn
        // later over its first column.
        for (int slot = rows - 1; slot >= 0; slot--) {
            int x = xLeft + slot * 8;
            int y = yBase;
            // At four or fewer points including absorption, each heart drops 0 or 1 pixel, picked
            // from one bit of a tick- and slot-dependent value, so the row shakes every tick.
            if (health + absorption <= 4) {
                y += (guiTicks * 312871 + slot * 7349) >>> slot % 7 & 1;
            }
            if (slot == regenerationSlot) {
                y -= 2;
            }

            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    Hud.HeartType.CONTAINER.getSprite(hardcore, false, blink), x, y, 9, 9);

            // While blinking, the older displayHealth is drawn first in blink style and current
            // health on top, so halves present only in the older value show as the flash.
            if (blink) {
                drawSlot(graphics, x, y, displayHealth, slot, heartType, hardcore, true);
            }
            drawSlot(graphics, x, y, health, slot, heartType, hardcore, false);
        }

        // Reserves this row in leftHeight so later left-side HUD layers stack above it.
        minecraft.gui.hud.leftHeight += 10;

        if (absorption > 0) {
            int y = graphics.guiHeight() - minecraft.gui.hud.leftHeight;
            // Absorption counts half hearts: 5 gives "+2.5" and 4 gives "+2".
            String amount = absorption % 2 == 0 ? Integer.toString(absorption / 2) : (absorption / 2) + ".5";
            graphics.text(minecraft.font, "+" + amount, xLeft, y, 0xFFFFC83D);
            int width = minecraft.font.width("+" + amount);
            // The absorbing heart follows the text with a 3-pixel gap, and a second row is
            // reserved.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    Hud.HeartType.ABSORBING.getSprite(hardcore, false, false), xLeft + width + 3, y, 9, 9);
            minecraft.gui.hud.leftHeight += 10;
        }
    }

    /**
     * Poison wins over wither, and wither over full freezing; the NeoForge hook then lets
     * listeners replace the chosen type.
     */
    private static Hud.HeartType heartType(Player player) {
        Hud.HeartType type = Hud.HeartType.NORMAL;
        if (player.hasEffect(MobEffects.POISON)) {
            type = Hud.HeartType.POISIONED;
        } else if (player.hasEffect(MobEffects.WITHER)) {
            type = Hud.HeartType.WITHERED;
        } else if (player.isFullyFrozen()) {
            type = Hud.HeartType.FROZEN;
        }
        return ClientHooks.firePlayerHeartTypeEvent(player, type);
    }

    /** One heart slot: the half showing the slot's left edge, then the right. */
    private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y, int health, int slot,
            Hud.HeartType type, boolean hardcore, boolean blink) {
        // Each slot covers two half indices, so slot 3 holds halves 6 and 7; a negative layer
        // leaves that half empty.
        int left = HeartLayers.layerForHalf(health, slot * 2);
        int right = HeartLayers.layerForHalf(health, slot * 2 + 1);
        // Matching halves make one whole 9-pixel heart; otherwise columns 0 to 4 take the left
        // layer and columns 5 to 8 the right.
        if (left == right) {
            if (left >= 0) {
                drawHeart(graphics, x, y, left, type, hardcore, blink, 0, 9);
            }
        } else {
            if (left >= 0) {
                drawHeart(graphics, x, y, left, type, hardcore, blink, 0, 5);
            }
            if (right >= 0) {
                drawHeart(graphics, x, y, right, type, hardcore, blink, 5, 9);
            }
        }
    }

    private static void drawHeart(GuiGraphicsExtractor graphics, int x, int y, int layer, Hud.HeartType type,
            boolean hardcore, boolean blink, int fromX, int toX) {
        if (layer == 0 || type != Hud.HeartType.NORMAL) {
            // Status-effect and untouched hearts have no per-layer colour; keep vanilla.
            graphics.enableScissor(x + fromX, y, x + toX, y + 9);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    type.getSprite(hardcore, false, blink), x, y, 9, 9);
            graphics.disableScissor();
            return;
        }

        // Layers beyond the table reuse its last colour, so layer 15 looks like layer 10.
        int base = LAYER_COLORS[Math.min(layer, LAYER_COLORS.length - 1)];
        String[] sprite = hardcore ? HARDCORE : NORMAL;
        // Rows 0 and 8 of both maps are all clear, so only rows 1 to 7 are scanned.
        for (int row = 1; row < 8; row++) {
            int runStart = fromX;
            // Each row is cut into runs of one character inside fromX..toX, and each non-clear run
            // becomes one fill, so ".bbbbbbb." costs a single fill instead of seven.
            while (runStart < toX) {
                char c = sprite[row].charAt(runStart);
                int runEnd = runStart + 1;
                while (runEnd < toX && sprite[row].charAt(runEnd) == c) {
                    runEnd++;
                }
                if (c != '.') {
                    graphics.fill(x + runStart, y + row, x + runEnd, y + row + 1, shade(base, c, blink));
                }
                runStart = runEnd;
            }
        }
    }

    /**
     * A shade of the layer colour rather than a new hue.
     */
    private static int shade(int base, char role, boolean blink) {
        // Body and highlight keep full brightness, shade drops to 0.73 and dark shade to 0.38.
        float brightness = switch (role) {
            case 's' -> 0.73F;
            case 'e' -> 0.38F;
            default -> 1.0F;
        };
        // Highlight blends toward white: 'h' uses 0.77, and blinking raises every pixel to at
        // least 0.6.
        float highlight = role == 'h' ? 0.77F : 0.0F;
        if (blink) {
            highlight = Math.max(highlight, 0.6F);
        }
        int r = channel(base >>> 16 & 255, brightness, highlight);
        int g = channel(base >>> 8 & 255, brightness, highlight);
        int b = channel(base & 255, brightness, highlight);
        // Alpha is forced to full; each channel stays within 0..255 because the two weights never
        // sum above one.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    private static int channel(int value, float brightness, float highlight) {
        // Scales the channel, then blends it with white by highlight: 255 with 's' gives
        // round(186.15) = 186, and 19 with 'h' gives round(4.37 + 196.35) = 201.
        return Math.round(value * brightness * (1.0F - highlight) + 255.0F * highlight);
    }
}

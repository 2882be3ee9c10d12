/*
 * Checks client-side visuals against a client assembled in the test. It covers the light that
 * follows a glowstone tool holder, heart rows drawn in layers above twenty health, outlines of the
 * hammer's neighbouring blocks, and the armor models the endgame sets supply. Each test installs a
 * player, level and game mode on the shared Minecraft instance. The reset after each test clears
 * them, restores the HUD offset and posts a client tick with no player.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo.LayerType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 14: client visuals (dynamic light, layered hearts, hammer outlines, endgame armor models). */
class ClientVisualsTest {
    /**
     * This is the shared singleton, so anything a test assigns must be cleared after it.
     */
    private final Minecraft minecraft = Minecraft.getInstance();
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD);

    /**
     * Loads the mod, then installs the player, level and game mode, because handlers read them
     * from the Minecraft instance.
     */
    private LocalPlayer client() {
        Host.load();
        LocalPlayer player = new LocalPlayer(level, "Tester");
        minecraft.player = player;
        minecraft.level = level;
        minecraft.gameMode = new MultiPlayerGameMode();
        return player;
    }

    @AfterEach
    void resetClient() {
        minecraft.player = null;
        minecraft.level = null;
        minecraft.gameMode = null;
        // 39 is the left-side HUD offset the hearts check starts from. It expects 49 afterward.
        minecraft.gui.hud.leftHeight = 39;
        Host.post(new ClientTickEvent.Post());
    }

    @Test
    void lightFollowsGlowstoneHolderAndIsRestored() {
        LocalPlayer player = client();
        player.setItemSlot(EquipmentSlot.MAINHAND, Host.stack("glowstone_pickaxe"));
        BlockPos first = new BlockPos(0, 64, 0);
        BlockPos second = new BlockPos(3, 64, 0);
        // Water at the second spot shows that the light is placed waterlogged there and that the
        // water returns once the light goes.
        level.setBlock(second, Blocks.WATER.defaultBlockState(), 3);
        player.setPos(0.5, 64.0, 0.5);
        Host.post(new ClientTickEvent.Post());
        // Light level 14 is placed at the player's block.
        assertEquals(14, level.getBlockState(first).getValue(LightBlock.LEVEL));

        player.setPos(3.5, 64.0, 0.5);
        // After moving, the old light lasts through four ticks and is gone on the fifth.
        for (int tick = 0; tick < 4; tick++) {
            Host.post(new ClientTickEvent.Post());
            assertTrue(level.getBlockState(first).is(Blocks.LIGHT), "tick " + tick);
        }
        assertTrue(level.getBlockState(second).getValue(LightBlock.WATERLOGGED));
        Host.post(new ClientTickEvent.Post());
        assertTrue(level.getBlockState(first).isAir());

        // An empty hand removes the light, and the second spot is plain water again.
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        Host.post(new ClientTickEvent.Post());
        assertTrue(level.getBlockState(second).is(Blocks.WATER));
    }

    @Test
    void heartsAreDrawnInColouredLayers() {
        LocalPlayer player = client();
        // Forty max health gives two layers of twenty. 31 health fills layer 0 and eleven halves
        // of layer 1.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
        player.setHealth(31.0F);
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(320, 240);
        // Other layers pass through. The health layer is cancelled because the handler draws it
        // itself.
        assertFalse(Host.post(new RenderGuiLayerEvent.Pre(Identifier.withDefaultNamespace("hotbar"), gui)).isCanceled());
        assertTrue(Host.post(new RenderGuiLayerEvent.Pre(VanillaGuiLayers.PLAYER_HEALTH, gui)).isCanceled());

        List<GuiGraphicsExtractor.Drawn> drawn = gui.drawn();
        List<String> sprites = drawn.stream().filter(d -> d instanceof GuiGraphicsExtractor.Sprite)
                .map(d -> ((GuiGraphicsExtractor.Sprite) d).sprite().getPath()).toList();
        assertEquals(10, sprites.stream().filter("hud/heart/container_full"::equals).count());
        // Halves 0-10 are in layer 1 (gold fills), halves 11-30 in layer 0 (vanilla sprites, slot 5 clipped).
        assertEquals(5, sprites.stream().filter("hud/heart/normal_full"::equals).count());
        // The layer 1 fill covers slots 0 to 4 and the left half of slot 5. The vanilla sprite for
        // slot 5 is clipped to its right part, from x 114.
        assertTrue(drawn.contains(new GuiGraphicsExtractor.Scissor(114, 201, 118, 210)));
        Set<Integer> goldColumns = new HashSet<>();
        drawn.stream().filter(d -> d instanceof GuiGraphicsExtractor.Fill f && f.color() == 0xFFFFC83D)
                .forEach(d -> goldColumns.add(((GuiGraphicsExtractor.Fill) d).x1()));
        assertTrue(goldColumns.contains(70) && goldColumns.contains(110) && goldColumns.stream().allMatch(x -> x < 114), goldColumns.toString());
        // The extra layer raises the left HUD offset by 10, from 39 to 49.
        assertEquals(49, minecraft.gui.hud.leftHeight);
    }

    @Test
    void hammerOutlinesTheEightNeighbours() {
        LocalPlayer player = client();
        // Starforged hammer in hand, with stone filling the 3×3 square around the centre at y 64.
        player.setItemSlot(EquipmentSlot.MAINHAND, Host.stack("starforged_hammer"));
        BlockPos center = new BlockPos(0, 64, 0);
        BlockState stone = Blocks.STONE.defaultBlockState();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.setBlock(center.offset(dx, 0, dz), stone, 3);
            }
        }
        // The block is hit on its top face, and the handler adds one custom renderer.
        ExtractBlockOutlineRenderStateEvent event = Host.post(new ExtractBlockOutlineRenderStateEvent(level, center, stone,
                new BlockHitResult(new Vec3(0.5, 65.0, 0.5), Direction.UP, center), CollisionContext.empty(), false));
        assertEquals(1, event.getCustomRenderers().size());

        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Rendering gives eight outlines with distinct poses. None is at the centre and all are at
        // y 64, the horizontal ring around the targeted block.
        event.getCustomRenderers().get(0).render(new BlockOutlineRenderState(center, stone), collector, new PoseStack(), new LevelRenderState());
        Set<PoseStack.Pose> poses = new HashSet<>();
        collector.outlines().forEach(outline -> poses.add(outline.pose()));
        assertEquals(8, collector.outlines().size());
        assertEquals(8, poses.size());
        assertFalse(poses.contains(new PoseStack.Pose(0.0, 64.0, 0.0)));
        assertTrue(poses.stream().allMatch(pose -> pose.y() == 64.0));
    }

    @Test
    void endgameSetsGetTheirArmorModels() {
        for (String set : List.of("starforged", "resonant", "dragonforged")) {
            ItemStack helmet = Host.stack(set + "_helmet");
            ItemStack chest = Host.stack(set + "_chestplate");
            // The helmet item's extensions object is also asked for the chestplate model.
            IClientItemExtensions extensions = Host.load().clientExtensions().getItemExtensions().get(helmet.getItem());
            HumanoidModel<?> head = (HumanoidModel<?>) extensions.getGenericArmorModel(helmet, LayerType.HUMANOID, new HumanoidModel<>(false));
            HumanoidModel<?> body = (HumanoidModel<?>) extensions.getGenericArmorModel(chest, LayerType.HUMANOID, new HumanoidModel<>(false));
            HumanoidModel<?> baby = (HumanoidModel<?>) extensions.getGenericArmorModel(helmet, LayerType.HUMANOID_BABY, new HumanoidModel<>(true));
            // The model class name must match the set, such as StarforgedArmorModel.
            assertTrue(head.getClass().getSimpleName().equalsIgnoreCase(set + "ArmorModel"), head.getClass().getName());
            assertTrue(head.head.visible && head.hat.visible && !head.body.visible && !head.leftLeg.visible, set);
            assertTrue(body.body.visible && body.leftArm.visible && body.rightArm.visible && !body.head.visible && !body.rightLeg.visible, set);
            // The baby layer gets its own baby model, separate from the adult one.
            assertTrue(baby.isBaby() && !head.isBaby() && baby.head.visible && baby != head, set);
            Model plain = new Model(List.of()) {
            };
            // A model that is not humanoid is handed back unchanged.
            assertSame(plain, extensions.getGenericArmorModel(helmet, LayerType.HUMANOID, plain));
        }
    }
}

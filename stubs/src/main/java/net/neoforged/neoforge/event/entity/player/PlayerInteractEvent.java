// Stand-in for NeoForge's PlayerInteractEvent (host program, not served here): a player clicking with an item.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final ItemStack itemStack;

    protected PlayerInteractEvent(Player player, ItemStack itemStack) {
        super(player);
        this.itemStack = itemStack;
    }

    /** The stack in the hand used. */
    public ItemStack getItemStack() {
        return itemStack;
    }

    /** A left click on a block: starting, finishing or giving up breaking it. */
    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public enum Action {
            START,
            STOP,
            ABORT
        }

        private final Action action;
        private final Direction face;
        private final BlockPos pos;

        /** face may be null. */
        public LeftClickBlock(Player player, ItemStack itemStack, Action action, Direction face, BlockPos pos) {
            super(player, itemStack);
            this.action = action;
            this.face = face;
            this.pos = pos;
        }

        public Action getAction() {
            return action;
        }

        public Direction getFace() {
            return face;
        }

        public BlockPos getPos() {
            return pos;
        }
    }

    /** A right click with the item in a hand; a cancelled click returns the result a listener sets. */
    abstract static class RightClick extends PlayerInteractEvent implements ICancellableEvent {
        private final InteractionHand hand;
        private InteractionResult cancellationResult;

        RightClick(Player player, InteractionHand hand, ItemStack itemStack) {
            super(player, itemStack);
            this.hand = hand;
        }

        public InteractionHand getHand() {
            return hand;
        }

        /** What the click returns when the event is cancelled; null until a listener sets it. */
        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }

        public void setCancellationResult(InteractionResult cancellationResult) {
            this.cancellationResult = cancellationResult;
        }
    }

    /** A right click with an item in the air. */
    public static class RightClickItem extends RightClick {
        public RightClickItem(Player player, InteractionHand hand, ItemStack itemStack) {
            super(player, hand, itemStack);
        }
    }

    /** A right click with an item on a block. */
    public static class RightClickBlock extends RightClick {
        private TriState useItem = TriState.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, ItemStack itemStack) {
            super(player, hand, itemStack);
        }

        /** FALSE keeps the held item from being used on the block. */
        public TriState getUseItem() {
            return useItem;
        }

        public void setUseItem(TriState useItem) {
            this.useItem = useItem;
        }
    }
}

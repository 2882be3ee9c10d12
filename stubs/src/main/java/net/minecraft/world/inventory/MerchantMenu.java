// Stand-in for Minecraft's MerchantMenu (host program, not served here): only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.MerchantOffers;

/** An open trading screen: the merchant's offers and trader info as the host would show them. */
public class MerchantMenu extends AbstractContainerMenu {
    private MerchantOffers offers;
    private final int traderLevel;
    private final int traderXp;
    private final boolean showProgressBar;
    private final boolean canRestock;

    public MerchantMenu(int containerId, MerchantOffers offers, int traderLevel, int traderXp,
            boolean showProgressBar, boolean canRestock) {
        super(containerId);
        this.offers = offers;
        this.traderLevel = traderLevel;
        this.traderXp = traderXp;
        this.showProgressBar = showProgressBar;
        this.canRestock = canRestock;
    }

    public MerchantOffers getOffers() {
        return offers;
    }

    public int getTraderLevel() {
        return traderLevel;
    }

    public int getTraderXp() {
        return traderXp;
    }

    public boolean showProgressBar() {
        return showProgressBar;
    }

    public boolean canRestock() {
        return canRestock;
    }
}

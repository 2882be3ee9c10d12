/*
 * Picks which 20-point health layer fills a half-heart slot, or -1 if the slot is empty. For
 * example, health 45 and slot 3 give (44 - 3) / 20 = 2.
 */
package com.galbemex.blockforged.client;

final class HeartLayers {
    private HeartLayers() {
    }

    static int layerForHalf(int health, int halfSlot) {
        return health <= halfSlot ? -1 : ((health - 1) - halfSlot) / 20;
    }
}

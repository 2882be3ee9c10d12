package com.galbemex.blockforged.mixin.client;

/**
 * Intentionally empty; this class has no behaviour.
 */
public final class JeiEndgameSmithingPriorityMixin {

    /**
     * A private constructor means the class is never instantiated.
     */
    private JeiEndgameSmithingPriorityMixin() {
    }
}

/*
 * Declares a final class with only a private constructor, so it can never be instantiated.
 */
package com.galbemex.blockforged.compat.jei;

public final class EndgameSmithingPriority {
    private EndgameSmithingPriority() {
    }
}

/*
 * Holds no settings, and the private constructor blocks instances.
 */
package com.galbemex.blockforged;

public final class Config {
    private Config() {
    }
}

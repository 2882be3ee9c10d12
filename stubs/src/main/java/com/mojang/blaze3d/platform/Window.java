// Stand-in for Mojang's Window (host program, not served here): only what this mod calls.
package com.mojang.blaze3d.platform;

/** The game window. The stand-in has one; its keyboard state lives in InputConstants. */
public final class Window {
}

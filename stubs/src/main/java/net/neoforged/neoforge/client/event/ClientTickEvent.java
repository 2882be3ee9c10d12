// Stand-in for NeoForge's ClientTickEvent (host program, not served here): only what this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Fired on the game bus around each client tick. */
public abstract class ClientTickEvent extends Event {

    /** After the client has ticked. */
    public static class Post extends ClientTickEvent {
    }
}

// Stand-in for Mojang's Codec (serialization library, not served here): only what this mod calls.
package com.mojang.serialization;

import java.util.Optional;

/** Turns a value into a format value of the given ops and back; decode gives empty on bad input. */
public interface Codec<A> {
    <T> T encode(DynamicOps<T> ops, A value);

    <T> Optional<A> decode(DynamicOps<T> ops, T input);
}

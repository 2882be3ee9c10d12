// Stand-in for Mojang's DynamicOps (serialization library, not served here): only what this mod calls.
package com.mojang.serialization;

/** A data format that codecs write to and read from (T is the format's value type). */
public interface DynamicOps<T> {
    /** The plain format under any wrapping context (RegistryOps gives its delegate's). */
    default DynamicOps<T> base() {
        return this;
    }
}

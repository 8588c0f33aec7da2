/*
 * Turns a byte array into encoded bytes wrapped in an Optional that may be empty.
 */
package com.ui.super_.transport;

import java.util.Optional;

public interface Encoder {

    Optional<byte[]> encode(byte[] bytes);
}

package com.ui.super_.transport;

import java.util.function.Consumer;

/**
 * Adds delivery of incoming bytes to the sending side inherited from Encoder.
 */
public interface Transport extends Encoder {

    /**
     * Registers a listener for incoming bytes.
     *
     * @param listener The listener to be added
     */
    void subscribe(Consumer<byte[]> listener);
}

package com.ui.rpc;

import com.ui.super_.transport.Transport;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The caller's part in the example and the tests: one end of an in-memory pair. What one end
 * encodes, the other end's listeners receive at once; no reply comes back synchronously.
 */
class InMemoryTransport implements Transport {

    private final List<Consumer<byte[]>> listeners = new CopyOnWriteArrayList<>();
    private InMemoryTransport peer;

    static InMemoryTransport[] pair() {
        InMemoryTransport one = new InMemoryTransport();
        InMemoryTransport other = new InMemoryTransport();
        one.peer = other;
        other.peer = one;
        return new InMemoryTransport[] {one, other};
    }

    @Override
    public Optional<byte[]> encode(byte[] bytes) {
        peer.listeners.forEach(listener -> listener.accept(bytes));
        return Optional.empty();
    }

    @Override
    public void subscribe(Consumer<byte[]> listener) {
        listeners.add(listener);
    }
}

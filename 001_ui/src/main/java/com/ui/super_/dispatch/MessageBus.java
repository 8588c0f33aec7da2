/*
 * Routes bytes arriving from a Transport to every subscriber whose header predicate matches. The
 * constructor registers a Listener with the transport. Each incoming message is decoded once by
 * the Codec into a RequestHeader, tested against every subscription, and the undecoded bytes go to
 * each match. Subscriptions live in a concurrent queue, so subscribe and unsubscribe can run while
 * a dispatch is iterating, and an iteration sees a weakly consistent view.
 */
package com.ui.super_.dispatch;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.header.RequestHeader;
import com.ui.super_.transport.Transport;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class MessageBus {

    private final Codec mapper;
    private final Queue<Subscription> subscriptions = new ConcurrentLinkedQueue<>();

    public MessageBus(Transport transport, Codec mapper) {
        this.mapper = mapper;
        transport.subscribe(new Listener());
    }

    public void subscribe(
            Predicate<RequestHeader> headerMatcher,
            Consumer<byte[]> envelopeConsumer) {

        subscriptions.add(new Subscription(headerMatcher, envelopeConsumer));
    }

    /**
     * Matches by Objects.equals on the predicate, so the caller must pass back the same instance
     * it subscribed with. Every subscription registered with that predicate is removed, duplicates
     * included.
     */
    public void unsubscribe(Predicate<RequestHeader> headerMatcher) {
        subscriptions.removeIf(subscription -> Objects.equals(
                subscription.headerMatcher,
                headerMatcher
        ));
    }

    // Decodes each incoming message's header and hands the raw bytes to every matching subscription.
    private class Listener implements Consumer<byte[]> {

        @Override
        public void accept(byte[] data) {
            // The header is decoded once per message, even with no subscribers. If decoding
            // throws, no subscriber is called and the exception leaves accept.
            RequestHeader header = mapper.decode(data);
            subscriptions.stream()
                    .filter(subscription -> subscription.headerMatcher.test(header))
                    .forEach(subscription -> subscription.consumer.accept(data));
        }
    }

    private static class Subscription {
        private final Predicate<RequestHeader> headerMatcher;
        private final Consumer<byte[]> consumer;

        public Subscription(
                Predicate<RequestHeader> headerMatcher,
                Consumer<byte[]> consumer) {
            this.headerMatcher = headerMatcher;
            this.consumer = consumer;
        }
    }
}

/*
 * Extends RpcCaller with handlers registered against header predicates. unsubscribe takes the
 * predicate rather than the consumer, so callers must keep the predicate to remove a handler.
 */
package com.ui.rpc;

import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.RequestHeader;

import java.util.function.Consumer;
import java.util.function.Predicate;

public interface RpcSubscriber extends RpcCaller {

	<T> void subscribe(Consumer<FullMessage<T>> envelopeConsumer, Class<T> bodyType);

	<T> void subscribeFiltered(Predicate<RequestHeader> headerMatcher, Consumer<FullMessage<T>> envelopeConsumer, Class<T> bodyType);

	void unsubscribe(Predicate<RequestHeader> headerMatcher);

}

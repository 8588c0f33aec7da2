/*
 * Sends encoded envelopes over a Transport and receives replies through a MessageBus, matching
 * each reply to its request by header id. For known request types, send subscribes a one-shot
 * waiter and then writes the bytes. The future it returns is decoded and validated by the
 * inherited responseMapper. Other subscriptions decode each delivered byte array into the
 * requested body type before handing it to the consumer.
 */
package com.ui.rpc;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.RequestHeader;
import com.ui.super_.dispatch.MessageBus;
import com.ui.super_.protocol.MessageKind;
import com.ui.super_.transport.Transport;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ObservingRpcClient implements RpcSubscriber {

    private final Transport transport;
    private final Codec mapper;
    private final MessageBus messageBus;

	public ObservingRpcClient(Transport transport, Codec mapper, MessageBus messageBus) {
	    this.transport = transport;
	    this.mapper = mapper;
		this.messageBus = messageBus;
	}

    @Override
    public <I, O> CompletableFuture<FullMessage<O>> send(FullMessage<I> envelope, Class<O> responseBodyType) {
		byte[] data = mapper.encode(envelope);
		var header = envelope.header();
		// The waiter is registered before transport.encode so that a reply arriving at once is not
		// missed. Types other than known requests get null.
		CompletableFuture<FullMessage<O>> awaitResponse = MessageKind.isKnownRequestType(header.type())
				? awaitResponse(header, responseBodyType) : null;
		try {
			// A failing write fails the pending future, which through the cancel hook in
			// awaitResponse drops the bus subscription, and the exception is still rethrown to the
			// caller.
			transport.encode(data);
		} catch (RuntimeException e) {
			if (awaitResponse != null) awaitResponse.completeExceptionally(e);
			throw e;
		}
		return awaitResponse;
    }

    @Override
	public <T> void subscribe(Consumer<FullMessage<T>> envelopeConsumer, Class<T> bodyType) {
		subscribeFiltered(responseMatcher(), envelopeConsumer, bodyType);
    }

    @Override
	public <T> void subscribeFiltered(Predicate<RequestHeader> headerMatcher, Consumer<FullMessage<T>> envelopeConsumer, Class<T> bodyType) {
		messageBus.subscribe(headerMatcher, data -> {
			// Decoding runs on each delivery inside the bus callback, so a decode failure shows up
			// there and not at subscribe time.
			var envelope = mapper.decode(data, bodyType);
			envelopeConsumer.accept(envelope);
		});
    }

	@Override
	public void unsubscribe(Predicate<RequestHeader> headerMatcher) {
		messageBus.unsubscribe(headerMatcher);
	}

	private <O> CompletableFuture<FullMessage<O>> awaitResponse(RequestHeader requestHeader, Class<O> bodyType) {
		var responseFuture = new CompletableFuture<byte[]>();
		String requestId = requestHeader.id();
		// The same lambda instance is given to both subscribe and unsubscribe. A header with a
		// null id never matches, because equals(null) is false.
		Predicate<RequestHeader> headerIdMatcher = h -> requestId.equals(h.id());
		messageBus.subscribe(headerIdMatcher, responseFuture::complete);
		// unregister response callback once the request is completed (success/error), or once the
		// returned future ends first: a failed send, or the caller's cancel or timeout
		var response = responseFuture.whenComplete((v, x) -> messageBus.unsubscribe(headerIdMatcher))
				.thenApply(responseMapper(requestHeader, bodyType, mapper));
		// If response ends first, cancel(false) completes responseFuture and fires the unsubscribe
		// above; once responseFuture has already completed, cancel has no effect.
		response.whenComplete((v, x) -> responseFuture.cancel(false));
		return response;
	}

	private Predicate<RequestHeader> responseMatcher() {
		return header -> MessageKind.isUnknownResponseType(header.type());
	}

}

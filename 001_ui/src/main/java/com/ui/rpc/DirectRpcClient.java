package com.ui.rpc;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.FullMessage;
import com.ui.super_.protocol.MessageKind;
import com.ui.super_.transport.Encoder;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * RPC client which sends requests to an {@link Encoder}.
 * If the transport returns a response, it is mapped directly to the response envelope.
 */
public class DirectRpcClient implements RpcCaller {

    private final Encoder transport;
    private final Codec mapper;

    public DirectRpcClient(Encoder transport, Codec mapper) {
		this.transport = transport;
		this.mapper = mapper;
    }

    @Override
    public <I, O> CompletableFuture<FullMessage<O>> send(FullMessage<I> envelope, Class<O> responseBodyType) {
		byte[] data = mapper.encode(envelope);
		// The reply comes back synchronously; an empty Optional means there is no reply.
		Optional<byte[]> bytes = transport.encode(data);

		var requestHeader = envelope.header();
		// The mapping runs inside send, so a protocol violation throws from send itself rather
		// than failing the returned future.
		return bytes.map(responseMapper(requestHeader, responseBodyType, mapper))
				.map(CompletableFuture::completedFuture)
				.orElseGet(() -> {
					// A known request without a reply throws. Other types return null.
					if (MessageKind.isKnownRequestType(envelope.header().type())) {
						throw new MissingResponseException(requestHeader.id());
					}
					return null;
				});
    }

}

/*
 * Declares one abstract send and builds every other operation on top of it. Most helpers make a
 * header through MessageHeaders, wrap it with a text, bytes or object body via EnvelopeFactory,
 * and pass the envelope to send. Request, call and fetch helpers return the future from send.
 * Response, error, exit, name and log helpers pass Void.class and discard that future.
 * responseMapper is shared by implementations to decode and validate replies.
 */
package com.ui.rpc;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.EnvelopeFactory;
import com.ui.Envelope.model.header.RequestHeader;
import com.ui.Envelope.model.header.error.ErrorCode;
import com.ui.Envelope.model.header.error.ErrorHeader;
import com.ui.Envelope.model.header.log.LogLevel;
import com.ui.Envelope.model.header.http.HttpMethod;
import com.ui.super_.header.MessageHeaders;
import com.ui.super_.protocol.ProtocolException;
import com.ui.super_.protocol.ResponseValidator;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public interface RpcCaller {

	<I, O> CompletableFuture<FullMessage<O>> send(FullMessage<I> envelope, Class<O> responseBodyType);

	/**
	 * Returns a function that the implementation applies to raw reply bytes. It keeps the original
	 * request header so the validator can check the reply header against it.
	 */
	default <O> Function<byte[], FullMessage<O>> responseMapper(RequestHeader request,
			Class<O> responseBodyType, Codec mapper) {
		// validates the decoded response and reports protocol violations back as an error response
		return bytes -> {
			var response = mapper.decode(bytes, responseBodyType);
			try {
				new ResponseValidator(request, response.header()).validate();
				return response;
			} catch (ProtocolException e) {
				// On a protocol violation, an error header keyed to the request id is sent first
				// and then an RpcException wrapping the cause is thrown. Inside thenApply that
				// throw fails the returned future, while through Optional.map it propagates out of
				// send itself.
				var error = e.toErrorHeader(request.id());
				sendErrorResponse(error);
				throw new RpcException(e);
			}
		};
	}

	/**
	 * The body is empty text, so only the header carries the error.
	 */
	default void sendErrorResponse(ErrorHeader errorResponse) {
		var envelope = EnvelopeFactory.ofText(errorResponse, "");
		send(envelope, Void.class);
	}

	/**
	 * The text, bytes and object Request helpers differ only in how EnvelopeFactory stores the
	 * body; the header comes from createRequest with the route address alone.
	 */
	default <O> CompletableFuture<FullMessage<O>> sendTextRequest(String routeAddress, String body, Class<O> responseBodyType) {
		var header = MessageHeaders.createRequest(routeAddress);
		var envelope = EnvelopeFactory.ofText(header, body);
		return send(envelope, responseBodyType);
	}

	default <O> CompletableFuture<FullMessage<O>> sendBytesRequest(String routeAddress, byte[] body, Class<O> responseBodyType) {
		var header = MessageHeaders.createRequest(routeAddress);
		var envelope = EnvelopeFactory.ofBytes(header, body);
		return send(envelope, responseBodyType);
	}

	default <I, O> CompletableFuture<FullMessage<O>> sendObjectRequest(String routeAddress, I body, Class<O> responseBodyType) {
		var header = MessageHeaders.createRequest(routeAddress);
		var envelope = EnvelopeFactory.ofObject(header, body);
		return send(envelope, responseBodyType);
	}

	/**
	 * For error replies, correlationId ties the reply to the earlier request, and errorText and
	 * statusCode go to createErrorResponse while the body is sent alongside.
	 */
	default void sendTextError(String correlationId, String errorText, int statusCode, String body) {
		var header = MessageHeaders.createErrorResponse(correlationId, errorText, statusCode);
		var envelope = EnvelopeFactory.ofText(header, body);
		send(envelope, Void.class);
	}

	default void sendBytesError(String correlationId, String errorText, int statusCode, byte[] body) {
		var header = MessageHeaders.createErrorResponse(correlationId, errorText, statusCode);
		var envelope = EnvelopeFactory.ofBytes(header, body);
		send(envelope, Void.class);
	}

	default <I> void sendObjectError(String correlationId, String errorText, int statusCode, I body) {
		var header = MessageHeaders.createErrorResponse(correlationId, errorText, statusCode);
		var envelope = EnvelopeFactory.ofObject(header, body);
		send(envelope, Void.class);
	}

	/**
	 * Unlike the Request helpers, the Call helpers build their header from an HttpMethod and a
	 * router path through routeRequest.
	 */
	default <O> CompletableFuture<FullMessage<O>> sendTextCall(HttpMethod method, String routerPath, String body, Class<O> returnType) {
		var header = MessageHeaders.routeRequest(method, routerPath);
		var envelope = EnvelopeFactory.ofText(header, body);
		return send(envelope, returnType);
	}

	default <O> CompletableFuture<FullMessage<O>> sendBytesCall(HttpMethod method, String routerPath, byte[] body, Class<O> returnType) {
		var header = MessageHeaders.routeRequest(method, routerPath);
		var envelope = EnvelopeFactory.ofBytes(header, body);
		return send(envelope, returnType);
	}

	default <I, O> CompletableFuture<FullMessage<O>> sendObjectCall(HttpMethod method, String routerPath, I body, Class<O> returnType) {
		var header = MessageHeaders.routeRequest(method, routerPath);
		var envelope = EnvelopeFactory.ofObject(header, body);
		return send(envelope, returnType);
	}

	/**
	 * Success replies carry a correlation id and a status code; the future returned by send is
	 * dropped.
	 */
	default void sendTextResponse(String correlationId, int statusCode, String body) {
		var header = MessageHeaders.createResponse(correlationId, statusCode);
		var envelope = EnvelopeFactory.ofText(header, body);
		send(envelope, Void.class);
	}

	default void sendBytesResponse(String correlationId, int statusCode, byte[] body) {
		var header = MessageHeaders.createResponse(correlationId, statusCode);
		var envelope = EnvelopeFactory.ofBytes(header, body);
		send(envelope, Void.class);
	}

	default <I> void sendObjectStatus(String correlationId, int statusCode, I body) {
		var header = MessageHeaders.createResponse(correlationId, statusCode);
		var envelope = EnvelopeFactory.ofObject(header, body);
		send(envelope, Void.class);
	}

	/* Ack APIs */

	default CompletableFuture<FullMessage<byte[]>> fetchBytes(String correlationId) {
		// The correlation id travels as the text body of an ack header, and the reply body is
		// decoded as raw bytes.
		var header = MessageHeaders.createAck();
		var envelope = EnvelopeFactory.ofText(header, correlationId);
		return send(envelope, byte[].class);
	}

	/**
	 * timeoutMillis is passed to createExit together with the correlation id, and the byte body is
	 * sent unchanged.
	 */
	default void sendBytesExit(String correlationId, long timeoutMillis, byte[] body) {
		var header = MessageHeaders.createExit(correlationId, timeoutMillis);
		var envelope = EnvelopeFactory.ofBytes(header, body);
		send(envelope, Void.class);
	}

	/* Error APIs */

	default void sendErrorCode(String correlationId, ErrorCode errorCode) {
		// Only the error code in the header is sent, with an empty text body.
		var header = MessageHeaders.createError(correlationId, errorCode);
		var envelope = EnvelopeFactory.ofText(header, "");
		send(envelope, Void.class);
	}

	/* Name APIs */

	default void sendTextByName(String name, String data) {
		// Name helpers address a message by name alone, with no correlation id or status code.
		var header = MessageHeaders.createNameMessage(name);
		var envelope = EnvelopeFactory.ofText(header, data);
		send(envelope, Void.class);
	}

	default void sendBytesByName(String name, byte[] data) {
		var header = MessageHeaders.createNameMessage(name);
		var envelope = EnvelopeFactory.ofBytes(header, data);
		send(envelope, Void.class);
	}

	default <I> void sendObjectByName(String name, I data) {
		var header = MessageHeaders.createNameMessage(name);
		var envelope = EnvelopeFactory.ofObject(header, data);
		send(envelope, Void.class);
	}

	/* Log API */

	default void sendLog(LogLevel level, String meta, String logMessage) {
		// Level and meta go into the header, and the log message becomes the text body.
		var header = MessageHeaders.createLevelMeta(level, meta);
		var envelope = EnvelopeFactory.ofText(header, logMessage);
		send(envelope, Void.class);
	}

}

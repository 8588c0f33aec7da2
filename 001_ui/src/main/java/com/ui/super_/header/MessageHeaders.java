/*
 * Static factory for message headers. Each create method takes a builder from EnvelopeFactory,
 * stamps it with an id and the current epoch-millisecond timestamp, sets its own fields and builds
 * it. Requests, routes, acks, errors, names and log headers get a fresh random UUID through stamp.
 * Responses, error responses and exits reuse an id from the caller through stampWithId. The
 * generic bounds return the builder's own subtype, so chained calls keep access to its specific
 * setters.
 */
package com.ui.super_.header;

import com.ui.Envelope.model.header.http.HttpMethod;
import com.ui.Envelope.model.header.http.Response;
import com.ui.Envelope.model.header.http.Route;
import com.ui.Envelope.model.header.command.Ack;
import com.ui.Envelope.model.header.command.Exit;
import com.ui.Envelope.model.header.EnvelopeFactory;
import com.ui.Envelope.model.header.rpc.ErrorResponse;
import com.ui.Envelope.model.header.rpc.Request;
import com.ui.Envelope.model.header.log.LogHeader;
import com.ui.Envelope.model.header.log.LogLevel;
import com.ui.Envelope.model.header.name.NameMessage;
import com.ui.Envelope.model.header.RequestHeader;
import com.ui.Envelope.model.header.error.ErrorCode;
import com.ui.Envelope.model.header.error.ErrorHeader;

import java.time.Instant;
import java.util.UUID;

public class MessageHeaders {

    /**
     * A private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private MessageHeaders() {

    }

    // Gives the builder a fresh random id and the current time.
    public static <T extends RequestHeader.Builder> T stamp(T requestHeaderBuilder) {
        // Uses a random UUID in its standard 36-character string form, so every call yields a new
        // id.
        String newId = UUID.randomUUID().toString();
        requestHeaderBuilder.setId(newId).setTimestamp(Instant.now().toEpochMilli());
        return requestHeaderBuilder;
    }


    // Gives the builder the given id and the current time.
    public static <T extends RequestHeader.Builder> T stampWithId(
            T responseHeaderBuilder,
            String id) {

        responseHeaderBuilder
                .setId(id).setTimestamp(Instant.now().toEpochMilli());

        return responseHeaderBuilder;
    }

    public static Request createRequest(String action) {
        return stamp(EnvelopeFactory.newRequest())
                .setAction(action)
                .build();
    }

    /**
     * The given id is copied unchanged, rather than a new one being made.
     */
    public static ErrorResponse createErrorResponse(
            String id,
            String errorText,
            int errorCode) {

        return stampWithId(EnvelopeFactory.newErrorResponse(), id)
                .setErrorText(errorText)
                .setErrorCode(errorCode)
                .build();
    }

    public static Route routeRequest(HttpMethod method, String path) {
        return stamp(EnvelopeFactory.newRoute())
                .setMethod(method)
                .setPath(path)
                .build();
    }

    public static Response createResponse(String id, int statusCode) {
        return stampWithId(EnvelopeFactory.newResponse(), id)
                .setStatus(statusCode)
                .build();
    }

    /**
     * Unlike the response builders, an ack gets a fresh id rather than a caller-supplied one.
     */
    public static Ack createAck() {
        return stamp(EnvelopeFactory.newAck()).build();
    }

    /**
     * The exit code is a long, passed straight to the builder along with the reused id.
     */
    public static Exit createExit(String id, long exitCode) {
        return stampWithId(EnvelopeFactory.newExit(), id)
                .setExitCode(exitCode)
                .build();
    }

    public static ErrorHeader createError(String errorText, ErrorCode errorCode) {
        return stamp(EnvelopeFactory.newError())
                .setErrorText(errorText)
                .setErrorCode(errorCode)
                .build();
    }

    public static NameMessage createNameMessage(String name) {
        return stamp(EnvelopeFactory.newName())
                .setName(name)
                .build();
    }


    /**
     * The metaJson string is stored as given and is not parsed or checked here.
     */
    public static LogHeader createLevelMeta(LogLevel level, String metaJson) {
        return stamp(EnvelopeFactory.newLevel())
                .setLevel(level)
                .setMeta(metaJson)
                .build();
    }
}

/*
 * Gathers the entry points for building messages. Each newX method returns a fresh builder for one
 * header record, and the ofX methods pair a finished header with a body in a FullMessage, ready
 * for Codec.encode. Builders share no state, so each call starts from defaults: a null id and a
 * zero timestamp.
 */
package com.ui.Envelope.model.header;

import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.command.Ack;
import com.ui.Envelope.model.header.command.Exit;
import com.ui.Envelope.model.header.error.ErrorHeader;
import com.ui.Envelope.model.header.http.Response;
import com.ui.Envelope.model.header.http.Route;
import com.ui.Envelope.model.header.log.LogHeader;
import com.ui.Envelope.model.header.name.NameMessage;
import com.ui.Envelope.model.header.rpc.ErrorResponse;
import com.ui.Envelope.model.header.rpc.Request;

/**
 * Builders for each header, and envelopes that put a header and a body together.
 */
public final class EnvelopeFactory {

    /**
     * Private, so the class is used only through its static methods.
     */
    private EnvelopeFactory() {

    }

    public static Request.Builder newRequest() {
        return new Request.Builder();
    }

    public static ErrorResponse.Builder newErrorResponse() {
        return new ErrorResponse.Builder();
    }

    public static Route.Builder newRoute() {
        return new Route.Builder();
    }

    public static Response.Builder newResponse() {
        return new Response.Builder();
    }

    public static Ack.Builder newAck() {
        return new Ack.Builder();
    }

    public static Exit.Builder newExit() {
        return new Exit.Builder();
    }

    public static ErrorHeader.Builder newError() {
        return new ErrorHeader.Builder();
    }

    public static NameMessage.Builder newName() {
        return new NameMessage.Builder();
    }

    /**
     * The name points at the level, but it returns the whole LogHeader builder, which also sets
     * the meta text.
     */
    public static LogHeader.Builder newLevel() {
        return new LogHeader.Builder();
    }

    public static FullMessage<String> ofText(RequestHeader header, String body) {
        return ofObject(header, body);
    }

    /**
     * Jackson writes a byte array body as a Base64 string, so a peer that reads the body as Object
     * gets that text rather than bytes.
     */
    public static FullMessage<byte[]> ofBytes(RequestHeader header, byte[] body) {
        return ofObject(header, body);
    }

    public static <T> FullMessage<T> ofObject(RequestHeader header, T body) {
        return new FullMessage<>(header, body);
    }
}

/*
 * Ties each message type to the header record that carries it. Codec.encode writes a constant's
 * name into the header's type field, and decoding reads it back with valueOf. Renaming a constant
 * therefore changes the wire format, and an unknown name fails decoding.
 */
package com.ui.Envelope.model.header;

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
 * Each type with the header class that carries it, which the Codec decodes a header into.
 */
public enum MessageType {
    HTTP_REQUEST(Route.class),
    HTTP_RESPONSE(Response.class),
    RPC_REQUEST(Request.class),
    RPC_RESPONSE(ErrorResponse.class),
    CMD_REQUEST(Ack.class),
    CMD_RESPONSE(Exit.class),
    ERROR(ErrorHeader.class),
    NAME(NameMessage.class),
    LOG(LogHeader.class);

    /**
     * Each header record's type() points back to its own constant here: Route to HTTP_REQUEST,
     * ErrorResponse to RPC_RESPONSE, and so on.
     */
    private final Class<? extends RequestHeader> headerClass;

    MessageType(Class<? extends RequestHeader> headerClass) {
        this.headerClass = headerClass;
    }

    public Class<? extends RequestHeader> getHeaderClass() {
        return headerClass;
    }
}

/*
 * Header of type CMD_REQUEST that holds only an id and a timestamp, both set through the shared
 * RequestHeader.Builder setters before build().
 */
package com.ui.Envelope.model.header.command;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record Ack(String id, long timestamp) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.CMD_REQUEST;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        public Ack build() {
            return new Ack(id, timestamp);
        }
    }
}

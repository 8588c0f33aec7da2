/*
 * Header of type HTTP_RESPONSE that answers a Route call with an integer status, such as 200 or
 * 201 in the tests.
 */
package com.ui.Envelope.model.header.http;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record Response(String id, long timestamp, int status) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.HTTP_RESPONSE;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        /**
         * Stays 0 unless setStatus is called.
         */
        private int status;

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Response build() {
            return new Response(id, timestamp, status);
        }
    }
}

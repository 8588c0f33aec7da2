/*
 * Header of type RPC_REQUEST that names an action; the answering side reads the action and replies
 * with an ErrorResponse under the same id.
 */
package com.ui.Envelope.model.header.rpc;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record Request(String id, long timestamp, String action) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.RPC_REQUEST;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        /**
         * Null unless setAction is called.
         */
        private String action;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Request build() {
            return new Request(id, timestamp, action);
        }
    }
}

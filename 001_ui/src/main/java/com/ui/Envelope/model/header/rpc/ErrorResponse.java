/*
 * Header of type RPC_RESPONSE, the reply to a Request. It carries the request's id back with an
 * error text and an integer code, which the tests also use for ordinary answers such as code 0 or
 * 206.
 */
package com.ui.Envelope.model.header.rpc;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record ErrorResponse(String id, long timestamp, String errorText, int errorCode) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.RPC_RESPONSE;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        private String errorText;
        /**
         * An int, unlike the ErrorCode enum in ErrorHeader.
         */
        private int errorCode;

        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ErrorResponse build() {
            return new ErrorResponse(id, timestamp, errorText, errorCode);
        }
    }
}

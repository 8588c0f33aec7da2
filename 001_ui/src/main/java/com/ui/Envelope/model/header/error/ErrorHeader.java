/*
 * Header of type ERROR that reports a failure with a text and an ErrorCode; the client tests see
 * one sent back with the failed request's id and INVALID_MESSAGE.
 */
package com.ui.Envelope.model.header.error;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record ErrorHeader(String id, long timestamp, String errorText, ErrorCode errorCode) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.ERROR;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        private String errorText;
        /**
         * An enum, unlike the int code in ErrorResponse; it stays null if never set.
         */
        private ErrorCode errorCode;

        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder setErrorCode(ErrorCode errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ErrorHeader build() {
            return new ErrorHeader(id, timestamp, errorText, errorCode);
        }
    }
}

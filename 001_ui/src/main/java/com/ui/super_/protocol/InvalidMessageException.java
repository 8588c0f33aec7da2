/*
 * A protocol exception that always carries ErrorCode.INVALID_MESSAGE with its text.
 */
package com.ui.super_.protocol;

import com.ui.Envelope.model.header.error.ErrorCode;

public class InvalidMessageException extends ProtocolException {

    public InvalidMessageException(String message) {
        super(message, ErrorCode.INVALID_MESSAGE);
    }
}

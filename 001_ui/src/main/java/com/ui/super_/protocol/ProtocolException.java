/*
 * A checked exception that carries an error text and an ErrorCode and can be turned into an
 * ErrorHeader reply. toErrorHeader builds that header straight from EnvelopeFactory, so the caller
 * supplies the id and the timestamp is taken when it is called.
 */
package com.ui.super_.protocol;

import com.ui.Envelope.model.header.EnvelopeFactory;
import com.ui.Envelope.model.header.error.ErrorCode;
import com.ui.Envelope.model.header.error.ErrorHeader;

import java.time.Instant;

public class ProtocolException extends Exception {

    private final String errorText;
    private final ErrorCode errorCode;

    /**
     * The text is kept only in a field and not passed to Exception, so getMessage() returns null.
     * It appears only through toErrorHeader.
     */
    public ProtocolException(
            String errorText,
            ErrorCode errorCode) {
        this.errorText = errorText;
        this.errorCode = errorCode;
    }


    public ErrorHeader toErrorHeader(String id) {
        return EnvelopeFactory.newError()
                .setId(id)
                .setTimestamp(Instant.now().toEpochMilli())
                .setErrorText(errorText)
                .setErrorCode(errorCode)
                .build();
    }
}

/*
 * Checks a received response header against the header of the request it answers. validate runs
 * two checks in order. An ERROR-typed response is first raised as an ErrorResponseException
 * carrying its text and code. Only when that check passes is the type pair checked against
 * MessageKind, failing with InvalidMessageException. The order matters, because an ERROR type
 * belongs to no pair and would otherwise be reported as an invalid message.
 */
package com.ui.super_.protocol;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;
import com.ui.Envelope.model.header.error.ErrorHeader;
import com.ui.rpc.ErrorResponseException;

public class ResponseValidator {

    private final RequestHeader requestHeader;
    private final RequestHeader responseHeader;

    public ResponseValidator(
            RequestHeader requestHeader,
            RequestHeader responseHeader) {
        this.requestHeader = requestHeader;
        this.responseHeader = responseHeader;
    }

    public void validate() throws ProtocolException {
        checkError();
        checkTypes();
    }

    private void checkError() {
        if (responseHeader.type() == MessageType.ERROR) {
            // The cast relies on every ERROR-typed header being an ErrorHeader, and throws
            // ClassCastException if it is not.
            ErrorHeader errorHeader = (ErrorHeader) responseHeader;
            // There is no throws clause here, so this exception must be unchecked and passes
            // straight through validate's signature.
            throw new ErrorResponseException(
                    errorHeader.errorText(),
                    errorHeader.errorCode());
        }
    }

    private void checkTypes() throws InvalidMessageException {
        MessageType requestType = requestHeader.type();
        MessageType responseType = responseHeader.type();

        if (!MessageKind.isValidPair(requestType, responseType)) {
            String id = responseHeader.id();
            // This gives, for example, "HTTP_RESPONSE is not valid response type for RPC_REQUEST,
            // id - " followed by the response id.
            String msg = responseType + " is not valid response type" +
                    " for " + requestType + ", id - " + id;
            throw new InvalidMessageException(msg);
        }
    }

}

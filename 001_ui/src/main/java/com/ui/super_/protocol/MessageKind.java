/*
 * Holds the protocol's request-to-response pairings as enum constants and answers lookups by a
 * linear scan over values(). ResponseValidator uses isValidPair to reject a response whose type
 * does not pair with its request. The other two methods report whether a type appears on the
 * response side or the request side.
 */
package com.ui.super_.protocol;

import com.ui.Envelope.model.header.MessageType;

import java.util.Arrays;

// Request types paired with the response types that may answer them.
public enum MessageKind {
    HTTP(MessageType.HTTP_REQUEST, MessageType.HTTP_RESPONSE),
    RPC(MessageType.RPC_REQUEST, MessageType.RPC_RESPONSE),
    CMD(MessageType.CMD_REQUEST, MessageType.CMD_RESPONSE);

    private final MessageType requestType;
    private final MessageType responseType;

    MessageKind(MessageType requestType, MessageType responseType) {
        this.requestType = requestType;
        this.responseType = responseType;
    }

    /**
     * True only when a single constant holds both types. For example, HTTP_REQUEST with
     * RPC_RESPONSE gives false, since no constant pairs them.
     */
    public static boolean isValidPair(
            MessageType requestType,
            MessageType responseType
    ) {
        return Arrays.stream(values())
                .anyMatch(pair -> pair.requestType == requestType
                        && pair.responseType == responseType);
    }

    /**
     * This is the negation: true when no constant lists the type as its response.
     */
    public static boolean isUnknownResponseType(MessageType type) {
        return Arrays.stream(values())
                .noneMatch(pair -> pair.responseType == type);
    }

    public static boolean isKnownRequestType(MessageType requestType) {
        return Arrays.stream(values())
                .anyMatch(pair -> pair.requestType == requestType);
    }
}

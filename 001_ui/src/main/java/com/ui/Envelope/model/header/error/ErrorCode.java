/*
 * Error codes carried by ErrorHeader, written on the wire by name.
 */
package com.ui.Envelope.model.header.error;

public enum ErrorCode {
    INVALID_MESSAGE
}

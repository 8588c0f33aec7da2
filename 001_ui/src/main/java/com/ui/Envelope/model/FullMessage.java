package com.ui.Envelope.model;

import com.ui.Envelope.model.header.RequestHeader;

/**
 * An envelope: the header that routes it and the body it carries.
 */
public record FullMessage<T>(RequestHeader header, T body) {
}

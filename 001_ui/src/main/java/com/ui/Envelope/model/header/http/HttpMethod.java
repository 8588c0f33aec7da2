/*
 * Methods a Route header can carry for an HTTP-style call.
 */
package com.ui.Envelope.model.header.http;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE
}

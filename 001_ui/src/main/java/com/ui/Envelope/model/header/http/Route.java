/*
 * Header of type HTTP_REQUEST that names an HttpMethod and a path; it is the request half of an
 * HTTP-style call that a Response answers.
 */
package com.ui.Envelope.model.header.http;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record Route(String id, long timestamp, HttpMethod method, String path) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.HTTP_REQUEST;
    }

    /**
     * Method and path stay null unless they are set, and build() passes them on without checking
     * them.
     */
    public static class Builder extends RequestHeader.Builder<Builder> {
        private HttpMethod method;
        private String path;

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Route build() {
            return new Route(id, timestamp, method, path);
        }
    }
}

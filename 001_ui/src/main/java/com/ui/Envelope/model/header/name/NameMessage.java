/*
 * Header of type NAME that labels a message with a name; the sendXByName calls in the tests use it
 * for messages that expect no reply.
 */
package com.ui.Envelope.model.header.name;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record NameMessage(String id, long timestamp, String name) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.NAME;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        /**
         * Null unless setName is called.
         */
        private String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public NameMessage build() {
            return new NameMessage(id, timestamp, name);
        }
    }
}

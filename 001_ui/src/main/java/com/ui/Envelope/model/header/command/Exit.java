/*
 * Header of type CMD_RESPONSE that adds a numeric exit code; in the tests a peer answers
 * fetchBytes with it.
 */
package com.ui.Envelope.model.header.command;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record Exit(String id, long timestamp, long exitCode) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.CMD_RESPONSE;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        /**
         * Stays 0 if setExitCode is never called.
         */
        private long exitCode;

        public Builder setExitCode(long exitCode) {
            this.exitCode = exitCode;
            return this;
        }

        public Exit build() {
            return new Exit(id, timestamp, exitCode);
        }
    }
}

/*
 * Header of type LOG that gives a LogLevel and a meta string; the log text itself travels as the
 * body, as the sendLog test shows.
 */
package com.ui.Envelope.model.header.log;

import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

public record LogHeader(String id, long timestamp, LogLevel level, String meta) implements RequestHeader {

    @Override
    public MessageType type() {
        return MessageType.LOG;
    }

    public static class Builder extends RequestHeader.Builder<Builder> {
        private LogLevel level;
        /**
         * Free-form text; the tests put a small JSON object here and keep it as a string.
         */
        private String meta;

        public Builder setLevel(LogLevel level) {
            this.level = level;
            return this;
        }

        public Builder setMeta(String meta) {
            this.meta = meta;
            return this;
        }

        public LogHeader build() {
            return new LogHeader(id, timestamp, level, meta);
        }
    }
}

package com.ui.Envelope.model.header;

/**
 * What every header holds. Timestamps are milliseconds since the Unix epoch.
 */
public interface RequestHeader {

    String id();

    MessageType type();

    long timestamp();

    /**
     * Sets what every header holds and returns the concrete builder, so that a chain goes on with
     * that header's own setters.
     */
    abstract class Builder<B extends Builder<B>> {
        protected String id;
        protected long timestamp;

        @SuppressWarnings("unchecked")
        public B setId(String id) {
            this.id = id;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return (B) this;
        }
    }
}

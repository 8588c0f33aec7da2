package com.ui.Envelope;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The wire format: an envelope as JSON, {"header": {..., "type": ...}, "body": ...}. The header
 * carries its type, which names the header class to decode it into.
 */
public class Codec {

    private static final String TYPE = "type";

    private final ObjectMapper mapper = new ObjectMapper();

    public byte[] encode(FullMessage<?> message) {
        try {
            ObjectNode envelope = mapper.valueToTree(message);
            envelope.withObject("header").put(TYPE, message.header().type().name());
            return mapper.writeValueAsBytes(envelope);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the body as the given type; Void reads it as null.
     */
    public <T> FullMessage<T> decode(byte[] data, Class<T> bodyType) {
        try {
            JsonNode envelope = mapper.readTree(data);
            return new FullMessage<>(header(envelope), mapper.treeToValue(envelope.get("body"), bodyType));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the header alone.
     */
    public RequestHeader decode(byte[] data) {
        try {
            return header(mapper.readTree(data));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private RequestHeader header(JsonNode envelope) throws IOException {
        ObjectNode header = (ObjectNode) envelope.get("header");
        MessageType type = MessageType.valueOf(header.remove(TYPE).asText());
        return mapper.treeToValue(header, type.getHeaderClass());
    }
}

/*
 * Tests DirectRpcClient over a transport that answers synchronously. Each test supplies a function
 * that turns the decoded outgoing envelope into an optional reply, and every sent envelope is kept
 * in order in sent. The cases cover replies decoded into the requested body type, a missing reply,
 * an error reply from a peer, and a reply of the wrong kind, which must also be reported back to
 * the peer.
 */
package com.ui.rpc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.EnvelopeFactory;
import com.ui.Envelope.model.header.error.ErrorCode;
import com.ui.Envelope.model.header.error.ErrorHeader;
import com.ui.Envelope.model.header.rpc.ErrorResponse;
import com.ui.super_.header.MessageHeaders;
import com.ui.super_.protocol.InvalidMessageException;
import com.ui.super_.protocol.MessageKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class DirectRpcClientTest {

    record Point(int x, int y) {
    }

    private final Codec codec = new Codec();
    /**
     * Index 0 holds the request; later entries hold anything the client sends after it.
     */
    private final List<byte[]> sent = new ArrayList<>();

    /**
     * A client whose transport records what it sends and answers with what the reply function
     * makes of it.
     */
    private DirectRpcClient client(Function<FullMessage<Object>, Optional<byte[]>> reply) {
        return new DirectRpcClient(bytes -> {
            sent.add(bytes);
            // Decoding as Object turns objects into maps and byte arrays into Base64 text, which
            // is all echo needs to send them back.
            return reply.apply(codec.decode(bytes, Object.class));
        }, codec);
    }

    private Optional<byte[]> echo(FullMessage<Object> request) {
        // Answers with an ErrorResponse under the request's id, text echo and code 0, and reuses
        // the decoded body unchanged.
        var header = MessageHeaders.createErrorResponse(request.header().id(), "echo", 0);
        return Optional.of(codec.encode(EnvelopeFactory.ofObject(header, request.body())));
    }

    @Test
    void repliesComeBackDecodedAndValidated() {
        DirectRpcClient client = client(this::echo);

        FullMessage<String> text = client.sendTextRequest("echo", "hello", String.class).join();
        assertEquals("hello", text.body());
        // The reply header comes back exactly as echo built it, not rewritten by the client.
        assertEquals(new ErrorResponse(text.header().id(), text.header().timestamp(), "echo", 0), text.header());
        // The bytes go out as Base64 text, echo returns that text, and decoding as byte[] restores
        // 1, 2, 3.
        assertArrayEquals(new byte[] {1, 2, 3}, client.sendBytesRequest("echo", new byte[] {1, 2, 3}, byte[].class).join().body());
        assertEquals(new Point(1, 2), client.sendObjectRequest("echo", new Point(1, 2), Point.class).join().body());
        // With Void the body reads as null, whatever the reply holds.
        assertNull(client.sendObjectRequest("echo", "ignored", Void.class).join().body());
    }

    @Test
    void aRequestWithoutReplyThrowsAndOtherMessagesGiveNull() {
        DirectRpcClient client = client(request -> Optional.empty());

        // The call itself throws rather than the future, because the transport's empty answer is
        // known at once.
        MissingResponseException missing = assertThrows(MissingResponseException.class,
                () -> client.sendTextRequest("echo", "hello", String.class));
        assertEquals("Response missing for request - " + codec.decode(sent.get(0)).id(), missing.getMessage());
        // A name message needs no reply, so an empty answer yields null.
        assertNull(client.send(EnvelopeFactory.ofText(MessageHeaders.createNameMessage("news"), "hi"), Void.class));
    }

    @Test
    void anErrorReplyFailsTheRequestWithItsTextAndCode() {
        // What a peer's sendErrorCode sends is the reply.
        List<byte[]> peerSent = new ArrayList<>();
        // A second client plays the peer; the bytes its sendErrorCode emits are captured and then
        // returned as the reply.
        new DirectRpcClient(bytes -> {
            peerSent.add(bytes);
            return Optional.empty();
        }, codec).sendErrorCode("no such action", ErrorCode.INVALID_MESSAGE);
        DirectRpcClient client = client(request -> Optional.of(peerSent.get(0)));

        ErrorResponseException error = assertThrows(ErrorResponseException.class,
                () -> client.sendTextRequest("missing", "hello", String.class));
        assertEquals("no such action", error.getErrorText());
        assertEquals(ErrorCode.INVALID_MESSAGE, error.getErrorCode());
    }

    @Test
    void aReplyOfTheWrongKindFailsTheRequestAndTellsThePeer() {
        // Answers known request types with an HTTP Response of status 200 and anything else with
        // nothing, so the client's error report after the mismatch gets no reply.
        DirectRpcClient client = client(request -> MessageKind.isKnownRequestType(request.header().type())
                ? Optional.of(codec.encode(EnvelopeFactory.ofText(MessageHeaders.createResponse(request.header().id(), 200), "ok")))
                : Optional.empty());

        RpcException failure = assertThrows(RpcException.class, () -> client.sendTextRequest("echo", "hello", String.class));
        assertInstanceOf(InvalidMessageException.class, failure.getCause());
        // The second send is the client's report of the mismatch, under the failed request's id.
        ErrorHeader error = (ErrorHeader) codec.decode(sent.get(1));
        assertEquals(codec.decode(sent.get(0)).id(), error.id());
        assertEquals(ErrorCode.INVALID_MESSAGE, error.errorCode());
        assertEquals("HTTP_RESPONSE is not valid response type for RPC_REQUEST, id - " + error.id(), error.errorText());
    }
}

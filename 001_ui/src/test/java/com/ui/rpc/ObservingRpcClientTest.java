/*
 * Tests ObservingRpcClient with two instances, client and server, joined by an in-memory transport
 * pair that delivers each message to the other end at once, so replies arrive during the sending
 * call. Replies are matched to their request by id, and subscribers see requests and one-way
 * messages but not replies. The client's bus is wrapped to record its live subscriptions, which
 * lets a test check that waiting for a reply leaves nothing subscribed.
 */
package com.ui.rpc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.MessageType;
import com.ui.Envelope.model.header.RequestHeader;
import com.ui.Envelope.model.header.command.Exit;
import com.ui.Envelope.model.header.http.HttpMethod;
import com.ui.Envelope.model.header.http.Response;
import com.ui.Envelope.model.header.http.Route;
import com.ui.Envelope.model.header.log.LogHeader;
import com.ui.Envelope.model.header.log.LogLevel;
import com.ui.Envelope.model.header.name.NameMessage;
import com.ui.Envelope.model.header.rpc.ErrorResponse;
import com.ui.Envelope.model.header.rpc.Request;
import com.ui.super_.dispatch.MessageBus;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

class ObservingRpcClientTest {

    record Point(int x, int y) {
    }

    private final Codec codec = new Codec();
    private final InMemoryTransport[] ends = InMemoryTransport.pair();
    /** The client bus's live subscriptions. */
    private final List<Predicate<RequestHeader>> subscribed = new ArrayList<>();
    /**
     * The overrides record each header matcher when it is subscribed, drop it on unsubscribe, and
     * then defer to MessageBus.
     */
    private final ObservingRpcClient client = new ObservingRpcClient(ends[0], codec, new MessageBus(ends[0], codec) {
        @Override
        public void subscribe(Predicate<RequestHeader> headerMatcher, Consumer<byte[]> envelopeConsumer) {
            subscribed.add(headerMatcher);
            super.subscribe(headerMatcher, envelopeConsumer);
        }

        @Override
        public void unsubscribe(Predicate<RequestHeader> headerMatcher) {
            subscribed.remove(headerMatcher);
            super.unsubscribe(headerMatcher);
        }
    });
    private final ObservingRpcClient server = new ObservingRpcClient(ends[1], codec, new MessageBus(ends[1], codec));

    @Test
    void theRequestCompletesWithItsOwnReplyOnly() {
        // Runs on the server for the request; only the third message carries the request's id, so
        // only it completes the request.
        server.subscribe((FullMessage<String> message) -> {
            // Same RPC_RESPONSE type but a different id, which the client must ignore.
            server.sendTextError("another-id", "", 0, "not yours");
            server.sendTextByName("news", "not a reply");
            server.sendTextError(message.header().id(), "", 0, message.body().toUpperCase());
        }, String.class);

        CompletableFuture<FullMessage<String>> reply = client.sendTextRequest("shout", "hello", String.class);

        assertEquals("HELLO", reply.join().body());
        // Once the reply arrives, the subscription the client made to wait for it is gone.
        assertTrue(subscribed.isEmpty());
    }

    @Test
    void subscribersGetWhatTheyAskForAndNoReplies() {
        List<RequestHeader> all = new ArrayList<>();
        List<Object> named = new ArrayList<>();
        // Kept in a variable because unsubscribe must receive this same instance; a lambda
        // compares equal only to itself.
        Predicate<RequestHeader> names = header -> header.type() == MessageType.NAME;
        client.subscribe((FullMessage<Object> message) -> all.add(message.header()), Object.class);
        client.subscribeFiltered(names, (FullMessage<String> message) -> named.add(message.body()), String.class);

        server.sendTextByName("news", "first");
        // The client never answers, so this future stays pending, but the request still reaches
        // the client's subscriber.
        server.sendTextRequest("ask", "question", String.class);
        // A reply-type message, which no subscriber receives, so all stays at three entries.
        server.sendTextError("some-id", "", 0, "a reply");
        client.unsubscribe(names);
        server.sendTextByName("news", "second");

        // The order follows sending: the first name, the request, then the second name, sent after
        // the filtered subscription was removed.
        assertEquals(List.of(MessageType.NAME, MessageType.RPC_REQUEST, MessageType.NAME),
                all.stream().map(RequestHeader::type).toList());
        assertEquals(List.of("first"), named);
    }

    @Test
    void httpStyleCallsGetTheirStatusAndBody() {
        server.subscribe((FullMessage<Object> message) -> {
            Route route = (Route) message.header();
            switch (route.method()) {
                case GET -> server.sendTextResponse(route.id(), 200, route.path());
                // The POSTed bytes arrive as Base64 text because the body is read as Object, so
                // the server decodes them before replying with bytes.
                case POST -> server.sendBytesResponse(route.id(), 201, Base64.getDecoder().decode((String) message.body()));
                // The Point from the PUT arrives as a map and goes back unchanged; the client
                // decodes it into a Point again.
                default -> server.sendObjectStatus(route.id(), 202, message.body());
            }
        }, Object.class);

        FullMessage<String> text = client.sendTextCall(HttpMethod.GET, "/notes", "", String.class).join();
        FullMessage<byte[]> bytes = client.sendBytesCall(HttpMethod.POST, "/files", new byte[] {4, 2}, byte[].class).join();
        FullMessage<Point> object = client.sendObjectCall(HttpMethod.PUT, "/points", new Point(3, 4), Point.class).join();

        assertEquals("/notes", text.body());
        assertEquals(200, ((Response) text.header()).status());
        assertArrayEquals(new byte[] {4, 2}, bytes.body());
        assertEquals(201, ((Response) bytes.header()).status());
        assertEquals(new Point(3, 4), object.body());
        assertEquals(202, ((Response) object.header()).status());
    }

    @Test
    void requestsAreAnsweredWithErrorTextCodeAndBody() {
        server.subscribe((FullMessage<Object> message) -> {
            Request request = (Request) message.header();
            switch (request.action()) {
                case "text" -> server.sendTextError(request.id(), "partial", 206, "some");
                case "bytes" -> server.sendBytesError(request.id(), "gone", 410, new byte[] {7});
                default -> server.sendObjectError(request.id(), "moved", 301, new Point(5, 6));
            }
        }, Object.class);

        FullMessage<String> text = client.sendTextRequest("text", "", String.class).join();
        // A byte[] body type on a text request: the reply's bytes travel as Base64 text and decode
        // back into byte[].
        FullMessage<byte[]> bytes = client.sendTextRequest("bytes", "", byte[].class).join();
        FullMessage<Point> object = client.sendTextRequest("object", "", Point.class).join();

        assertEquals("some", text.body());
        assertEquals(new ErrorResponse(text.header().id(), text.header().timestamp(), "partial", 206), text.header());
        assertArrayEquals(new byte[] {7}, bytes.body());
        assertEquals(410, ((ErrorResponse) bytes.header()).errorCode());
        assertEquals(new Point(5, 6), object.body());
        assertEquals("moved", ((ErrorResponse) object.header()).errorText());
    }

    @Test
    void fetchBytesIsAnsweredByAnExit() {
        // The request body is the string passed to fetchBytes; the server answers with an Exit
        // under the request's id carrying code 1500.
        server.subscribe((FullMessage<String> message) ->
                server.sendBytesExit(message.header().id(), 1500, message.body().getBytes()), String.class);

        FullMessage<byte[]> reply = client.fetchBytes("report-7").join();

        assertArrayEquals("report-7".getBytes(), reply.body());
        assertEquals(1500, ((Exit) reply.header()).exitCode());
    }

    @Test
    void namedMessagesAndLogsReachASubscriber() {
        List<FullMessage<Object>> received = new ArrayList<>();
        server.subscribe(received::add, Object.class);

        client.sendTextByName("text", "hi");
        client.sendBytesByName("bytes", new byte[] {1, 2});
        client.sendObjectByName("object", new Point(1, 2));
        // sendLog takes the level, then the meta text, then the body.
        client.sendLog(LogLevel.WARN, "{\"user\":\"ann\"}", "disk almost full");

        assertEquals(List.of("text", "bytes", "object"),
                received.subList(0, 3).stream().map(message -> ((NameMessage) message.header()).name()).toList());
        // Read as Object, the bytes body is its Base64 text and the Point is a map of its fields.
        assertEquals(List.of("hi", "AQI=", Map.of("x", 1, "y", 2), "disk almost full"),
                received.stream().map(FullMessage::body).toList());
        LogHeader log = (LogHeader) received.get(3).header();
        assertEquals(LogLevel.WARN, log.level());
        assertEquals("{\"user\":\"ann\"}", log.meta());
    }
}

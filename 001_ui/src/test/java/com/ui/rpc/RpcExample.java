/*
 * Runs one request and one HTTP-style call between two ObservingRpcClients joined by an in-memory
 * pair, then prints the replies. The server's single String subscriber tells the two apart by
 * header type.
 */
package com.ui.rpc;

import com.ui.Envelope.Codec;
import com.ui.Envelope.model.FullMessage;
import com.ui.Envelope.model.header.http.HttpMethod;
import com.ui.Envelope.model.header.http.Response;
import com.ui.Envelope.model.header.http.Route;
import com.ui.Envelope.model.header.rpc.ErrorResponse;
import com.ui.Envelope.model.header.rpc.Request;
import com.ui.super_.dispatch.MessageBus;

/**
 * Example: two ObservingRpcClients over an in-memory transport pair; one side answers the other's
 * request and HTTP-style call, and the replies are printed.
 */
public class RpcExample {

    public static void main(String[] args) {
        Codec codec = new Codec();
        InMemoryTransport[] ends = InMemoryTransport.pair();
        // Each side gets its own MessageBus over its own end.
        ObservingRpcClient client = new ObservingRpcClient(ends[0], codec, new MessageBus(ends[0], codec));
        ObservingRpcClient server = new ObservingRpcClient(ends[1], codec, new MessageBus(ends[1], codec));

        server.subscribe((FullMessage<String> message) -> {
            if (message.header() instanceof Request request) {
                // Replies with code 0 and text none; for shout the body becomes shout: HELLO
                // THERE.
                server.sendTextError(request.id(), "none", 0, request.action() + ": " + message.body().toUpperCase());
            } else if (message.header() instanceof Route route) {
                // Replies with status 201 and a summary; for the call below it reads POST /notes
                // stored 8 characters, since buy milk has 8 characters.
                server.sendTextResponse(route.id(), 201, route.method() + " " + route.path() + " stored "
                        + message.body().length() + " characters");
            }
        }, String.class);

        FullMessage<String> reply = client.sendTextRequest("shout", "hello there", String.class).join();
        // Prints request reply (0): shout: HELLO THERE.
        System.out.println("request reply (" + ((ErrorResponse) reply.header()).errorCode() + "): " + reply.body());
        FullMessage<String> response = client.sendTextCall(HttpMethod.POST, "/notes", "buy milk", String.class).join();
        System.out.println("call response (" + ((Response) response.header()).status() + "): " + response.body());
    }
}

// Stand-in for the paygate's auth service, a billing service that can't be had here. It listens
// on 127.0.0.1 and answers the SDK's POST {"merchantID": id} with an AuthModel made from what it
// received: the label "label-" plus the merchant id, and a fresh random token that Blowfish takes
// as a key. A request without a merchant id gets 400.
package paygate;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class PaygateAuthServer implements Closeable {

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public PaygateAuthServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<?, ?> request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
        Object merchantId = request == null ? null : request.get("merchantID");
        Map<String, String> auth = new HashMap<>();
        int status;
        if ("POST".equals(exchange.getRequestMethod()) && merchantId != null) {
            status = 200;
            auth.put("AuthToken", String.format("%016x", random.nextLong()));
            auth.put("AuthLabel", "label-" + merchantId);
            auth.put("Status", "OK");
            auth.put("Code", "00000000");
            auth.put("Description", "authenticated");
        } else {
            status = 400;
            auth.put("Status", "FAILED");
            auth.put("Description", "a POST with merchantID is expected");
        }
        byte[] body = gson.toJson(auth).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

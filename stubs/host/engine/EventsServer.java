// Stand-in for the Goliath events server, on 127.0.0.1 at a free port: it takes the bulks that the
// Queue posts, checks the apikey header and the checksum (HMAC-SHA256 of the body, hex), answers 400
// for a body that is not the bulk schema, records each event as "server <name> <params>" and answers
// 200 with a user property that counts the user's events received.
package engine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velsavio.goliathandroidsdk.Goliath;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the posted event bulks on a free local port until stop is called, and each start clears
 * the per-user counts and points Goliath's events address at the new port. handle answers 403 when
 * the apikey header or the lowercase-hex HMAC-SHA256 checksum of the UTF-8 body does not match,
 * and 400 when a required bulk or event field is missing. Otherwise it records each event's params
 * without event_age and timestamp through NativeEngine, and replies with that user's running total
 * as events_received.
 */
public final class EventsServer {
    private static HttpServer server;
    private static final Map<String, Integer> received = new HashMap<>();

    /** Starts the server afresh for these keys and points Goliath's events address at it. */
    public static synchronized void start(String apiKey, String hmacKey) throws IOException {
        stop();
        synchronized (received) {
            received.clear();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> handle(exchange, apiKey, hmacKey));
        server.start();
        Goliath.setEventsUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Stops it; the address stays, so posts now fail to connect. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange, String apiKey, String hmacKey) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!apiKey.equals(exchange.getRequestHeaders().getFirst("apikey"))
                || !checksum(body, hmacKey).equals(exchange.getRequestHeaders().getFirst("checksum"))) {
            NativeEngine.record("server refused: wrong apikey or checksum");
            answer(exchange, 403, "{\"error\":\"wrong apikey or checksum\"}");
            return;
        }
        try {
            JSONObject bulk = new JSONObject(body);
            JSONObject global = bulk.getJSONObject("global_parameters");
            String userId = global.getString("user_id");
            global.getString("session_id");
            global.getLong("timestamp");
            JSONObject events = bulk.getJSONObject("events");
            int count = 0;
            for (Iterator<String> names = events.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray list = events.getJSONArray(name);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject params = list.getJSONObject(i);
                    params.getLong("event_age");
                    params.getLong("timestamp");
                    params.remove("event_age");
                    params.remove("timestamp");
                    NativeEngine.record("server " + name + " " + params);
                    count++;
                }
            }
            int total;
            synchronized (received) {
                total = received.merge(userId, count, Integer::sum);
            }
            JSONObject property = new JSONObject().put("type", "user_property")
                    .put("name", "events_received").put("value", String.valueOf(total));
            answer(exchange, 200, new JSONObject().put("request_id", UUID.randomUUID().toString())
                    .put("content", new JSONArray().put(property)).toString());
        } catch (JSONException e) {
            NativeEngine.record("server refused: not a bulk: " + e.getMessage());
            answer(exchange, 400, "{\"error\":\"not a bulk\"}");
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String checksum(String body, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

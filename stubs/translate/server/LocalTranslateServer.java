// Stand-in for the Cloud Translation v2 REST service (not reachable here): a small local HTTP server, on the loopback
// address, that answers POST .../language/translate/v2 in the form the client reads
// ({"data":{"translations":[{"translatedText":...}]}}), one entry per text sent. It has no translation engine: a text
// comes back in the translation a test gave for it and that language (translate), else as it was sent; the target
// languages asked for are kept for a run to see.
package translate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalTranslateServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String> targets = new ArrayList<>();
    private final Map<String, String> translations = new HashMap<>();

    public LocalTranslateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/language/translate/v2", this::translate);
        server.start();
    }

    /** The address the client's translation URL is set to. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/language/translate/v2";
    }

    /** The target languages asked for so far, in order. */
    public synchronized List<String> getTargets() {
        return new ArrayList<>(targets);
    }

    /** The service will answer [text] asked in [target] language with [translated]. */
    public synchronized void translate(String target, String text, String translated) {
        translations.put(target + "\n" + text, translated);
    }

    private void translate(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":{\"code\":405}}");
                return;
            }
            JsonObject request;
            try (InputStream in = exchange.getRequestBody()) {
                request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (!request.has("q") || !request.has("target")) {
                send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"q and target are required\"}}");
                return;
            }
            String target = request.get("target").getAsString();
            JsonArray answers = new JsonArray();
            synchronized (this) {
                targets.add(target);
                for (JsonElement text : request.getAsJsonArray("q")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("translatedText", translations.getOrDefault(target + "\n" + text.getAsString(), text.getAsString()));
                    answers.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("translations", answers);
            JsonObject response = new JsonObject();
            response.add("data", data);
            send(exchange, 200, response.toString());
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":{\"code\":400}}");
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

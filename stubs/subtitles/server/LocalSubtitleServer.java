// Stand-in for the OpenSubtitles REST service (not reachable here): a small HTTP server, on the loopback address, that
// answers GET <searchUrl>/query-<words>[/sublanguageid-<language>] in the form the client reads (a JSON array of
// results with SubFileName, SubLanguageID and SubDownloadLink). It lists the subtitle files added to it whose names hold
// every word of the query, in the language asked for, and serves each one gzipped at its SubDownloadLink, as the service does.
package subtitles.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public final class LocalSubtitleServer implements AutoCloseable {
    private final HttpServer server;
    private final List<File> files = new ArrayList<>();
    private final List<String> languages = new ArrayList<>();

    public LocalSubtitleServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search/", this::search);
        server.createContext("/download/", this::download);
        server.start();
    }

    /** The base that the client's search addresses are set to. */
    public String getSearchUrl() {
        return base() + "/search";
    }

    /** Offers the file, in the given OpenSubtitles language id (e.g. "eng"), to searches. */
    public synchronized void add(File file, String language) {
        files.add(file);
        languages.add(language);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void search(HttpExchange exchange) throws IOException {
        String query = "";
        String language = null;
        for (String part : exchange.getRequestURI().getRawPath().substring("/search/".length()).split("/")) {
            String value = URLDecoder.decode(part.substring(part.indexOf('-') + 1), StandardCharsets.UTF_8);
            if (part.startsWith("query-")) query = value.toLowerCase(Locale.ROOT);
            else if (part.startsWith("sublanguageid-")) language = value;
        }
        JsonArray results = new JsonArray();
        synchronized (this) {
            for (int i = 0; i < files.size(); i++) {
                String name = files.get(i).getName().toLowerCase(Locale.ROOT);
                boolean matches = language == null || language.equals(languages.get(i));
                for (String word : query.split("[\\s.]+")) matches &= name.contains(word);
                if (!matches) continue;
                JsonObject item = new JsonObject();
                item.addProperty("SubFileName", files.get(i).getName());
                item.addProperty("SubLanguageID", languages.get(i));
                item.addProperty("SubDownloadLink", base() + "/download/" + i + ".gz");
                results.add(item);
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", results.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file;
        synchronized (this) {
            int index = Integer.parseInt(path.substring("/download/".length(), path.length() - ".gz".length()));
            file = index < files.size() ? files.get(index) : null;
        }
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(Files.readAllBytes(file.toPath()));
        }
        send(exchange, 200, "application/gzip", gz.toByteArray());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

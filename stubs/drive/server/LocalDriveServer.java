// Stand-in for the Google Drive v3 REST server (not reachable here): a small local HTTP server, on the loopback address,
// that keeps a Drive in a folder on disk. It answers the calls the Drive client makes: list a folder's children, get
// metadata or content (alt=media), create folders and files (metadata-only or resumable upload), update (rename,
// addParents/removeParents), copy, delete, and about (storage quota). Requests need a Bearer token.
package drive.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalDriveServer implements AutoCloseable {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    private static final Pattern PARENT_QUERY = Pattern.compile("'([^']+)' in parents");

    private final File root;
    private final long limitBytes;
    private final HttpServer server;
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> mimeTypes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextId = 1;

    private static final class Upload {
        final JsonObject metadata;
        final String mimeType;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Upload(JsonObject metadata, String mimeType) {
            this.metadata = metadata;
            this.mimeType = mimeType;
        }
    }

    public LocalDriveServer(File root, long limitBytes) throws IOException {
        this.root = root;
        this.limitBytes = limitBytes;
        root.mkdirs();
        files.put("root", root);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL to give the Drive client, e.g. http://127.0.0.1:PORT/ */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File getFolder() {
        return root;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-empty Bearer token is accepted here, whereas the Drive API rejects tokens it
            // did not issue, so the only auth failure this server gives is a missing or empty
            // token.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                error(ex, 401, "Login Required");
                return;
            }
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String path = ex.getRequestURI().getRawPath();
            // The client asks for a file's bytes (alt=media) under "download/" before the service path.
            if (path.startsWith("/download/drive/v3/files/")) path = path.substring("/download".length());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }

            if (path.equals("/drive/v3/about") && method.equals("GET")) {
                about(ex);
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(ex, query);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject meta = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                File created = create(meta, null, null);
                if (created == null) error(ex, 404, "Parent not found"); else json(ex, 200, describe(created));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                JsonObject meta = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String uploadId = "u" + (nextId++);
                uploads.put(uploadId, new Upload(meta, ex.getRequestHeaders().getFirst("X-Upload-Content-Type")));
                ex.getResponseHeaders().set("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                ex.sendResponseHeaders(200, -1);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
                uploadChunk(ex, query.get("upload_id"), body);
            } else if (path.startsWith("/drive/v3/files/")) {
                String rest = path.substring("/drive/v3/files/".length());
                boolean copy = rest.endsWith("/copy");
                String id = URLDecoder.decode(copy ? rest.substring(0, rest.length() - 5) : rest, "UTF-8");
                File file = files.get(id);
                if (file == null || !file.exists()) {
                    error(ex, 404, "File not found: " + id);
                } else if (copy && method.equals("POST")) {
                    JsonObject meta = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    File target = copyFile(id, file, meta);
                    if (target == null) error(ex, 404, "Parent not found"); else json(ex, 200, describe(target));
                } else if (method.equals("GET")) {
                    if ("media".equals(query.get("alt"))) media(ex, id, file); else json(ex, 200, describe(file));
                } else if (method.equals("PATCH")) {
                    JsonObject meta = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    File updated = update(id, file, meta, query.get("addParents"));
                    if (updated == null) error(ex, 400, "Cannot update " + id); else json(ex, 200, describe(updated));
                } else if (method.equals("DELETE") && !id.equals("root")) {
                    deleteTree(file);
                    forget(file);
                    ex.sendResponseHeaders(204, -1);
                } else {
                    error(ex, 405, "Method not allowed");
                }
            } else {
                error(ex, 404, "Not found: " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void about(HttpExchange ex) throws IOException {
        long used = sizeOf(root);
        JsonObject quota = new JsonObject();
        quota.addProperty("limit", Long.toString(limitBytes));
        quota.addProperty("usage", Long.toString(used));
        quota.addProperty("usageInDrive", Long.toString(used));
        JsonObject about = new JsonObject();
        about.addProperty("kind", "drive#about");
        about.add("storageQuota", quota);
        json(ex, 200, about);
    }

    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        String q = query.getOrDefault("q", "");
        Matcher m = PARENT_QUERY.matcher(q);
        // Only the first "'id' in parents" clause of q is read, and other terms such as trashed or
        // mimeType filters are ignored. A q without that clause lists the children of root,
        // whereas Drive would search the whole Drive.
        String parentId = m.find() ? m.group(1) : "root";
        File parent = files.get(parentId);
        JsonArray array = new JsonArray();
        if (parent != null && parent.isDirectory()) {
            File[] children = parent.listFiles();
            if (children != null) {
                java.util.Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
                // All children come back in one response with no nextPageToken, unlike Drive,
                // which pages its results.
                for (File child : children) array.add(describe(child));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.add("files", array);
        json(ex, 200, result);
    }

    private void media(HttpExchange ex, String id, File file) throws IOException {
        if (file.isDirectory()) {
            error(ex, 403, "Only files with binary content can be downloaded");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", mimeOf(id, file));
        ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        if (file.length() > 0) {
            try (InputStream in = new FileInputStream(file); OutputStream out = ex.getResponseBody()) {
                in.transferTo(out);
            }
        }
    }

    private void uploadChunk(HttpExchange ex, String uploadId, byte[] body) throws IOException {
        Upload upload = uploadId == null ? null : uploads.get(uploadId);
        if (upload == null) {
            error(ex, 404, "No such upload");
            return;
        }
        upload.bytes.write(body);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (range != null) {
            String size = range.substring(range.indexOf('/') + 1).trim();
            if (!size.equals("*")) total = Long.parseLong(size);
        } else {
            total = upload.bytes.size();
        }
        if (total < 0 || upload.bytes.size() < total) {
            ex.getResponseHeaders().set("Range", "bytes=0-" + (upload.bytes.size() - 1));
            ex.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(uploadId);
        String mime = upload.metadata.has("mimeType") ? upload.metadata.get("mimeType").getAsString() : upload.mimeType;
        File created = create(upload.metadata, upload.bytes.toByteArray(), mime);
        if (created == null) error(ex, 404, "Parent not found"); else json(ex, 200, describe(created));
    }

    private File create(JsonObject meta, byte[] content, String mimeType) throws IOException {
        String parentId = firstParent(meta);
        File parent = files.get(parentId == null ? "root" : parentId);
        if (parent == null || !parent.isDirectory()) return null;
        String name = meta.has("name") ? meta.get("name").getAsString() : "Untitled";
        String mime = meta.has("mimeType") ? meta.get("mimeType").getAsString() : mimeType;
        File target = freeName(parent, name);
        if (FOLDER_MIME.equals(mime)) {
            if (!target.mkdirs()) throw new IOException("Cannot create " + target);
        } else {
            try (OutputStream out = new FileOutputStream(target)) {
                if (content != null) out.write(content);
            }
        }
        String id = idOf(target);
        if (mime != null && !FOLDER_MIME.equals(mime)) mimeTypes.put(id, mime);
        return target;
    }

    private File update(String id, File file, JsonObject meta, String addParents) throws IOException {
        File current = file;
        if (addParents != null && !addParents.isEmpty()) {
            File newParent = files.get(addParents.split(",")[0]);
            if (newParent == null || !newParent.isDirectory() || isInside(newParent, current)) return null;
            if (!newParent.equals(current.getParentFile())) {
                File target = freeName(newParent, current.getName());
                if (!current.renameTo(target)) return null;
                moved(current, target);
                current = target;
            }
        }
        if (meta.has("name") && !id.equals("root")) {
            String name = meta.get("name").getAsString();
            if (!name.equals(current.getName())) {
                File target = freeName(current.getParentFile(), name);
                if (!current.renameTo(target)) return null;
                moved(current, target);
                current = target;
            }
        }
        if (meta.has("mimeType") && current.isFile()) mimeTypes.put(id, meta.get("mimeType").getAsString());
        return current;
    }

    private File copyFile(String id, File source, JsonObject meta) throws IOException {
        String parentId = firstParent(meta);
        File parent = parentId == null ? source.getParentFile() : files.get(parentId);
        if (parent == null || !parent.isDirectory() || source.isDirectory()) return null;
        String name = meta.has("name") ? meta.get("name").getAsString() : source.getName();
        File target = freeName(parent, name);
        Files.copy(source.toPath(), target.toPath());
        String copyId = idOf(target);
        String mime = mimeTypes.get(id);
        if (mime != null) mimeTypes.put(copyId, mime);
        return target;
    }

    private JsonObject describe(File file) {
        String id = idOf(file);
        JsonObject o = new JsonObject();
        o.addProperty("kind", "drive#file");
        o.addProperty("id", id);
        o.addProperty("name", id.equals("root") ? "My Drive" : file.getName());
        o.addProperty("mimeType", file.isDirectory() ? FOLDER_MIME : mimeOf(id, file));
        if (file.isFile()) o.addProperty("size", Long.toString(file.length()));
        o.addProperty("modifiedTime", rfc3339(file.lastModified()));
        // Trash is not modelled: trashed is always false and a PATCH that sets trashed is ignored,
        // unlike Drive, which moves the file to the trash.
        o.addProperty("trashed", false);
        if (!id.equals("root")) {
            JsonArray parents = new JsonArray();
            parents.add(idOf(file.getParentFile()));
            o.add("parents", parents);
        }
        return o;
    }

    private String idOf(File file) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            if (e.getValue().equals(file)) return e.getKey();
        }
        // Ids come lazily from a counter (d1, d2 and so on) the first time a file is described,
        // unlike Drive's opaque ids. The map is never saved, so a new server started on the same
        // folder gives the same files different ids.
        String id = "d" + (nextId++);
        files.put(id, file);
        return id;
    }

    private void moved(File from, File to) {
        String prefix = from.getPath() + File.separator;
        for (Map.Entry<String, File> e : files.entrySet()) {
            String p = e.getValue().getPath();
            if (p.equals(from.getPath())) e.setValue(to);
            else if (p.startsWith(prefix)) e.setValue(new File(to, p.substring(prefix.length())));
        }
    }

    private void forget(File file) {
        String prefix = file.getPath() + File.separator;
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, File> e : files.entrySet()) {
            String p = e.getValue().getPath();
            if (p.equals(file.getPath()) || p.startsWith(prefix)) gone.add(e.getKey());
        }
        for (String id : gone) {
            files.remove(id);
            mimeTypes.remove(id);
        }
    }

    private String mimeOf(String id, File file) {
        String mime = mimeTypes.get(id);
        if (mime == null) mime = URLConnection.guessContentTypeFromName(file.getName());
        return mime == null ? "application/octet-stream" : mime;
    }

    private static String firstParent(JsonObject meta) {
        JsonElement parents = meta.get("parents");
        if (parents == null || !parents.isJsonArray() || parents.getAsJsonArray().size() == 0) return null;
        return parents.getAsJsonArray().get(0).getAsString();
    }

    /**
     * Drive lets one folder hold several items with the same name, but here a clash gets a
     * numbered suffix, so the stored name can differ from the one requested. For example,
     * report.txt becomes report (1).txt, then report (2).txt.
     */
    private static File freeName(File parent, String name) {
        String safe = name.replace('/', '_').replace('\\', '_');
        if (safe.isEmpty() || safe.equals(".") || safe.equals("..")) safe = "Untitled";
        File target = new File(parent, safe);
        int dot = safe.lastIndexOf('.');
        String base = dot > 0 ? safe.substring(0, dot) : safe;
        String ext = dot > 0 ? safe.substring(dot) : "";
        for (int i = 1; target.exists(); i++) target = new File(parent, base + " (" + i + ")" + ext);
        return target;
    }

    private static boolean isInside(File candidate, File folder) {
        for (File f = candidate; f != null; f = f.getParentFile()) {
            if (f.equals(folder)) return true;
        }
        return false;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) total += sizeOf(c);
        return total;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        file.delete();
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", err);
        json(ex, code, body);
    }
}

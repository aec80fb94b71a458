/*
 * Serves files under one root directory over HTTP/1.1, with byte-range support so players can
 * stream and seek. start binds the socket and creates a worker pool. serveUntilStopped then
 * blocks, accepting connections and handing each to a pool thread. stop closes the socket, which
 * ends the accept loop. Each connection carries one request and is closed after the reply. The
 * companion builds a server from command-line style arguments, stopping the previous one first.
 */
package com.velvodor.fenster.nanohttpd.webserver

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLDecoder
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SimpleWebServer(private val host: String?, private val port: Int, private val rootDir: File) {

    /**
     * Volatile because serveUntilStopped blocks its caller, so stop has to run on another thread
     * and must see the current socket.
     */
    @Volatile
    private var serverSocket: ServerSocket? = null
    private var workers: ExecutorService? = null

    fun start() {
        val socket = ServerSocket()
        // Set before bind, so a restart on the same port is not refused while the old socket
        // lingers in TIME_WAIT.
        socket.reuseAddress = true
        // A null or empty host binds every local interface. Otherwise the name is resolved first,
        // which may block or throw.
        val address = if (host.isNullOrEmpty()) InetSocketAddress(port) else InetSocketAddress(InetAddress.getByName(host), port)
        socket.bind(address)
        serverSocket = socket
        // The cached pool makes one thread per concurrent connection, reuses idle threads and has
        // no upper bound.
        workers = Executors.newCachedThreadPool()
    }

    val listeningPort: Int
        get() = serverSocket?.localPort ?: -1

    val isAlive: Boolean
        get() = serverSocket?.isClosed == false

    /**
     * Blocks the calling thread until the socket closes. Returns at once if start was not called.
     */
    fun serveUntilStopped() {
        val socket = serverSocket ?: return
        while (!socket.isClosed) {
            val client = try {
                socket.accept()
            } catch (e: SocketException) {
                break
            }
            workers?.execute { handle(client) }
        }
    }

    fun stop() {
        // Closing first unblocks the accept loop. shutdownNow then interrupts handlers still in
        // flight.
        runCatching { serverSocket?.close() }
        serverSocket = null
        workers?.shutdownNow()
        workers = null
    }

    private fun handle(client: Socket) {
        // use closes the client socket after each request on every path, including the early
        // returns. runCatching absorbs any error, so a failing client does not propagate out to
        // the pool thread.
        client.use { socket ->
            runCatching {
                // ISO-8859-1 maps each byte to exactly one char, so header bytes arrive unchanged
                // whatever their encoding.
                val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.ISO_8859_1))
                val requestLine = reader.readLine() ?: return
                // Example: "GET /movies/a.mp4 HTTP/1.1" splits into method, target and version. A
                // line with fewer than two parts is dropped without any reply.
                val parts = requestLine.split(" ")
                if (parts.size < 2) return
                val method = parts[0].uppercase(Locale.US)
                val headers = HashMap<String, String>()
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.isEmpty()) break
                    val colon = line.indexOf(':')
                    // Names are lowercased, so the later "range" lookup matches any casing the
                    // client used. Lines with no colon, or starting with one, are skipped. A
                    // repeated header keeps its last value.
                    if (colon > 0) headers[line.substring(0, colon).trim().lowercase(Locale.US)] = line.substring(colon + 1).trim()
                }
                val out = socket.getOutputStream()
                // Only GET and HEAD are served. A request body is never read.
                if (method != "GET" && method != "HEAD") {
                    writeText(out, "405 Method Not Allowed", "Method not allowed")
                    return
                }
                // The query string is dropped. A literal plus is escaped first so that URLDecoder
                // keeps it rather than turning it into a space. Example: /a+b%20c.mp4 becomes /a+b
                // c.mp4.
                val path = URLDecoder.decode(parts[1].substringBefore('?').replace("+", "%2B"), "UTF-8")
                val file = resolve(path)
                // Directories, unreadable files and paths that resolve outside the root all get
                // 404.
                if (file == null || !file.isFile || !file.canRead()) {
                    writeText(out, "404 Not Found", "Not found")
                    return
                }
                serveFile(out, file, headers["range"], method == "HEAD")
            }
        }
    }

    /**
     * Maps a request path to a canonical file inside rootDir, or null. Example with root
     * /sdcard/Movies: "/sdcard/Movies/a.mp4" is taken as is, "/a.mp4" becomes
     * /sdcard/Movies/a.mp4, and "/../x" canonicalizes to /sdcard/x and is rejected.
     */
    private fun resolve(path: String): File? {
        val root = rootDir.canonicalFile
        val direct = File(path)
        val candidate = if (direct.isAbsolute && direct.canonicalPath.startsWith(root.path)) direct else File(root, path.trimStart('/'))
        val canonical = candidate.canonicalFile
        // The separator is appended so that a sibling such as /sdcard/MoviesOld is not taken as
        // lying under /sdcard/Movies.
        return if (canonical.path == root.path || canonical.path.startsWith(root.path + File.separator)) canonical else null
    }

    /**
     * Without a Range header, the whole file is sent with 200. With one, only the first range of
     * the list is honoured and 206 is sent.
     */
    private fun serveFile(out: OutputStream, file: File, range: String?, headOnly: Boolean) {
        val length = file.length()
        var start = 0L
        var end = length - 1
        var partial = false
        if (range != null && range.startsWith("bytes=")) {
            val spec = range.removePrefix("bytes=").substringBefore(',')
            val from = spec.substringBefore('-').trim()
            val to = spec.substringAfter('-', "").trim()
            // Suffix form: bytes=-500 on a 2000-byte file gives start 1500 and end 1999. A suffix
            // longer than the file starts at 0.
            if (from.isEmpty() && to.isNotEmpty()) {
                start = (length - to.toLong()).coerceAtLeast(0L)
            } else {
                // Open form: bytes=500- keeps end at length - 1. An end past the file is clamped,
                // so bytes=0-9999 on 2000 bytes serves 0-1999. A non-numeric start becomes 0.
                start = from.toLongOrNull() ?: 0L
                if (to.isNotEmpty()) end = minOf(to.toLong(), length - 1)
            }
            // This also covers an empty file, where end is -1: any range is then unsatisfiable,
            // and the 416 reply reports the total size.
            if (start >= length || start > end) {
                val header = "HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */$length\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                out.write(header.toByteArray(Charsets.ISO_8859_1))
                out.flush()
                return
            }
            partial = true
        }
        // Example: bytes=100-199 gives count 100 and "Content-Range: bytes 100-199/2000". An empty
        // file with no Range gives count 0.
        val count = end - start + 1
        // The wildcard Access-Control-Allow-Origin lets scripts on pages from any origin fetch the
        // file.
        val header = StringBuilder()
            .append(if (partial) "HTTP/1.1 206 Partial Content\r\n" else "HTTP/1.1 200 OK\r\n")
            .append("Content-Type: ").append(mimeTypeFor(file.name)).append("\r\n")
            .append("Accept-Ranges: bytes\r\n")
            .append("Access-Control-Allow-Origin: *\r\n")
            .append("Content-Length: ").append(count).append("\r\n")
        if (partial) header.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n")
        header.append("Connection: close\r\n\r\n")
        // Headers are written for HEAD too, so HEAD reports the same length and range as GET, just
        // without a body.
        out.write(header.toString().toByteArray(Charsets.ISO_8859_1))
        if (!headOnly) {
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(start)
                // Copies in 64 KiB chunks, never asking for more than remains, so the body stops
                // exactly at end. Hitting end of file early stops the copy.
                val buffer = ByteArray(64 * 1024)
                var remaining = count
                while (remaining > 0) {
                    val read = raf.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    remaining -= read
                }
            }
        }
        out.flush()
    }

    private fun writeText(out: OutputStream, status: String, body: String) {
        // toByteArray defaults to UTF-8, and Content-Length is taken from the bytes, not the
        // chars.
        val bytes = body.toByteArray()
        out.write("HTTP/1.1 $status\r\nContent-Type: text/plain\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray(Charsets.ISO_8859_1))
        out.write(bytes)
        out.flush()
    }

    companion object {
        /**
         * Looked up by lowercased extension, so MOVIE.MP4 maps to video/mp4. Names with no listed
         * extension get application/octet-stream.
         */
        private val MIME_TYPES = mapOf(
            "mp4" to "video/mp4", "m4v" to "video/mp4", "mkv" to "video/x-matroska", "webm" to "video/webm",
            "3gp" to "video/3gpp", "avi" to "video/x-msvideo", "mov" to "video/quicktime", "ts" to "video/mp2t",
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/wav",
            "ogg" to "audio/ogg", "flac" to "audio/flac", "srt" to "application/x-subrip", "vtt" to "text/vtt",
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "html" to "text/html", "htm" to "text/html", "txt" to "text/plain"
        )

        /**
         * Holds the server last started by runServer. Volatile so that stopServer on another
         * thread sees it while runServer blocks.
         */
        @Volatile
        private var running: SimpleWebServer? = null

        fun mimeTypeFor(name: String): String =
            MIME_TYPES[name.substringAfterLast('.', "").lowercase(Locale.US)] ?: "application/octet-stream"

        /**
         * Parses -h/--host, -p/--port (also "-p 8080" as one argument) and -d/--dir, and skips
         * anything else. Defaults are every interface, port 8080 and the current directory. Blocks
         * until stopServer is called from another thread.
         */
        @JvmStatic
        fun runServer(args: Array<String?>) {
            var host: String? = null
            var port = 8080
            var root = File(".")
            var i = 0
            while (i < args.size) {
                val arg = args[i]?.trim() ?: ""
                when {
                    // ++i consumes the value, so the loop's i++ then moves past it. getOrNull
                    // gives null when the flag is the last argument.
                    arg == "-h" || arg == "--host" -> host = args.getOrNull(++i)
                    // An unparsable or missing port keeps the earlier value.
                    arg == "-p" || arg == "--port" -> port = args.getOrNull(++i)?.trim()?.toIntOrNull() ?: port
                    arg.startsWith("-p ") -> port = arg.removePrefix("-p ").trim().toIntOrNull() ?: port
                    arg == "-d" || arg == "--dir" -> args.getOrNull(++i)?.let { root = File(it) }
                }
                i++
            }
            // The previous server is stopped first, which frees its port before the new one binds.
            stopServer()
            val server = SimpleWebServer(host, port, root)
            server.start()
            running = server
            // The instance is published before this blocking call, so stopServer can already reach
            // it.
            server.serveUntilStopped()
        }

        @JvmStatic
        fun stopServer() {
            running?.stop()
            running = null
        }
    }
}

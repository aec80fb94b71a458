/*
 * Serves one accepted client socket on its own Runnable. run takes the socket's output stream and
 * builds a ProtocolFactory from server.g().create(). It wraps the server, factory, both streams
 * and the client address in an a_2, then calls its e() repeatedly while the socket stays open.
 * Every exit path passes the streams and socket to NanoHTTPD.l and finally calls server.h.c with
 * this session.
 */
package app.http.server;

import protocol.ProtocolFactory;

import com.velvodor.fenster.nanohttpd.core.protocols.http.NanoHTTPD;
import com.velvodor.fenster.nanohttpd.core.protocols.http.a_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public class ClientSession implements Runnable {

    //region Fields

    public final NanoHTTPD server;

    public final InputStream inputStream;

    public final Socket socket;

    //endregion

    //region Constructors

    public ClientSession(NanoHTTPD server,
                         InputStream inputStream,
                         Socket acceptSocket) {
        this.server = server;
        this.inputStream = inputStream;
        this.socket = acceptSocket;
    }

    //endregion

    //region Open/Close

    public void close() {
        // Handles only the input stream and socket; the output stream is not kept in a field, so
        // only run's finally block reaches it.
        NanoHTTPD.l(this.inputStream);
        NanoHTTPD.l(this.socket);
    }

    //endregion

    //region Lifecycle

    @Override
    public void run() {
        // Declared outside the try so the finally block can reach it; it stays null if
        // getOutputStream throws.
        OutputStream outputStream = null;

        try {
            outputStream = socket.getOutputStream();

            final ProtocolFactory protocolFactory = (ProtocolFactory) server.g().create();
            final a_2 protocol = new a_2(
                    server,
                    protocolFactory,
                    inputStream,
                    outputStream,
                    socket.getInetAddress()
            );

            // The loop stops only when the socket reports closed or e() throws, which moves
            // control to the catch.
            while (!socket.isClosed()) {
                protocol.e();
            }

        } catch (Exception exception) {
            // Two cases are dropped without logging: a SocketException whose message is exactly
            // "NanoHttpd Shutdown", and any SocketTimeoutException, such as one raised once the
            // read timeout set on the socket expires. Everything else is logged at SEVERE.
            if (!(exception instanceof SocketException && "NanoHttpd Shutdown".equals(exception.getMessage())) && !(exception instanceof SocketTimeoutException)) {
                NanoHTTPD.m.d(Level.SEVERE, "Communication with the client broken, or an bug in the handler code", exception);
            }
        } finally {
            NanoHTTPD.l(outputStream);
            NanoHTTPD.l(inputStream);
            NanoHTTPD.l(socket);
            // Runs last on every exit path, after the streams and socket have been passed to
            // NanoHTTPD.l.
            server.h.c(this);
        }
    }

    //endregion

}

/*
 * Binds the server socket from server.e() and then accepts connections until that socket is
 * closed. A bind failure is stored and ends run at once; otherwise bound becomes true. Each
 * accepted socket gets the read timeout if it is positive. The socket and its input stream then go
 * to server.a, whose result is passed to server.h.a.
 */
package app.http.server;

import com.velvodor.fenster.nanohttpd.core.protocols.http.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;

public class ServerListener implements Runnable {

    //region Fields

    public IOException bindException;

    /**
     * True only after bind returned normally.
     */
    public boolean bound = false;

    public NanoHTTPD server;

    /**
     * Read timeout in milliseconds applied to each accepted socket; zero or less leaves the
     * socket's default.
     */
    public final int timeout;

    //endregion

    //region Constructors

    public ServerListener(NanoHTTPD server, int timeout) {
        this.server = server;
        this.timeout = timeout;
    }

    //endregion

    //region Get's

    public IOException getBindException() {
        return bindException;
    }

    public boolean isBound() {
        return this.bound;
    }

    //endregion

    //region Lifecycle

    @Override
    public void run() {
        try {
            // With server.a null, the socket binds to the wildcard address on port server.b_4;
            // otherwise it binds to server.a on that port.
            server.e().bind(
                    server.a != null
                            ? new InetSocketAddress(server.a, server.b_4)
                            : new InetSocketAddress(server.b_4)
            );
            this.bound = true;
        } catch (IOException exception) {
            this.bindException = exception;
            return;
        }
        // Accept runs at least once after binding. An IOException from accept or getInputStream is
        // logged at FINE and the loop goes on while the server socket is open.
        do {
            try {
                final Socket finalAccept = this.server.e().accept();

                // Example: a timeout of 5000 makes reads on that client time out after 5000 ms; a
                // timeout of 0 skips the call.
                if (this.timeout > 0) {
                    finalAccept.setSoTimeout(this.timeout);
                }

                final InputStream inputStream = finalAccept.getInputStream();
                server.h.a(server.a(finalAccept, inputStream));
            } catch (IOException exception) {
                NanoHTTPD.m.d(Level.FINE, "Communication with the client broken", exception);
            }
        } while (!server.e().isClosed());
    }

    //endregion

}

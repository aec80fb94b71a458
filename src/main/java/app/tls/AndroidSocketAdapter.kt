/*
 * Configures TLS sockets through Android's SSLSockets API, which exists from API 29: it turns on
 * session tickets and sets the ALPN protocol list, then reads back the negotiated protocol. create
 * returns an adapter only when the runtime check passes, and null otherwise.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import app.platform.TlsPlatform
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
public class AndroidSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = isSupportedRuntime()

  override fun isCompatibleSocket(sslSocket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(sslSocket)
  }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    try {
      // Enable session tickets.
      SSLSockets.setUseSessionTickets(sslSocket, true)

      // Enable ALPN.
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = TlsPlatform.protocolNames(protocols).toTypedArray()
      // The parameters object is edited on its own, so it must be assigned back to the socket for
      // the ALPN list to take effect.
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      throw IOException("Android internal error", iae)
    }
  }

  override fun selectedProtocol(sslSocket: SSLSocket): String? {
    val negotiatedProtocol = sslSocket.applicationProtocol
    // An empty string means no protocol was negotiated, so it is reported as null, the same as a
    // missing value.
    return if (negotiatedProtocol == null || negotiatedProtocol == "") {
      null
    } else {
      negotiatedProtocol
    }
  }

  public companion object {
    fun isSupportedRuntime(): Boolean = TlsPlatform.isAndroid() && Build.VERSION.SDK_INT >= 29

    fun create(): SocketAdapter? =
      if (isSupportedRuntime()) {
        AndroidSocketAdapter()
      } else {
        null
      }
  }
}

package app.tls

import android.net.http.X509TrustManagerExtensions
import app.cert.ChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A certificate chain cleaner that uses the [X509TrustManagerExtensions] class to check the
 * validity of a certificate chain.
 */
class AndroidCertificateChainCleaner(
  private val trustManager: X509TrustManager,
  private val x509TrustManagerExtensions: X509TrustManagerExtensions,
) : ChainCleaner() {
  @Throws(SSLPeerUnverifiedException::class)
  override fun cleanCertificateChain(chain: List<Certificate>, hostname: String): List<Certificate> {
    try {
      // Returns the chain that the platform trust manager built and verified for this hostname,
      // with "RSA" as the auth type.
      return x509TrustManagerExtensions.checkServerTrusted(
        (chain as List<X509Certificate>).toTypedArray(),
        "RSA",
        hostname,
      )
    } catch (ce: CertificateException) {
      // SSLPeerUnverifiedException takes only a message, so the cause is attached separately.
      val error = SSLPeerUnverifiedException(ce.message)
      error.initCause(ce)
      throw error
    }
  }

  /**
   * Equality is identity of the wrapped trust manager, which matches the identityHashCode below.
   */
  override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

  override fun hashCode(): Int = System.identityHashCode(trustManager)

  companion object {
    /**
     * Returns a new AndroidCertificateChainCleaner instance for the given Android
     * TrustManager, or null if it can't be wrapped in [X509TrustManagerExtensions].
     */
    fun create(trustManager: X509TrustManager): AndroidCertificateChainCleaner? {
      return try {
        AndroidCertificateChainCleaner(
          trustManager,
          X509TrustManagerExtensions(trustManager),
        )
      } catch (iae: IllegalArgumentException) {
        // The X509TrustManagerExtensions constructor rejects trust managers it cannot wrap. That
        // case yields null instead of an exception.
        null
      }
    }
  }
}

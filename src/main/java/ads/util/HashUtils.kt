package ads.util

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/** Hash utils. */
object HashUtils {

  /** Returns the hex representation of the SHA256 hash of the given string, or null on failure. */
  fun sha256Hex(string: String): String? {
    return try {
      // Signum 1 reads the digest as a non-negative number, so no minus sign appears. Locale.US
      // keeps the uppercase hex digits ASCII.
      String.format(
        Locale.US,
        "%064X",
        BigInteger(
          1,
          MessageDigest.getInstance("SHA-256").apply { update(string.toByteArray(Charsets.UTF_8)) }
            .digest()
        )
      )
    } catch (e: Exception) {
      null
    }
  }

  /** Returns the inner throwable of a [WrappedException], or this throwable otherwise. */
  fun Throwable?.unwrap(): Throwable? {
    // A null receiver gives null.
    return if (this is WrappedException) {
      this.innerThrowable()
    } else {
      this
    }
  }
}

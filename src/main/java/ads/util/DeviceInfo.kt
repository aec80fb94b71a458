package ads.util

import android.os.Build

/** Device information. */
object DeviceInfo {

  /** The device name building logic. */
  fun buildDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Avoids repeating the manufacturer: "Acme" with "Acme X1" gives "Acme X1", and with "X1"
    // gives "Acme X1".
    return if (model!!.startsWith(manufacturer!!)) model else "$manufacturer $model"
  }

  /** The device name. Built on every access. */
  val deviceName: String
    get() = buildDeviceName()
}

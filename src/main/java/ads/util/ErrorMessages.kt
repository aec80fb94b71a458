/*
 * Turns an error into a message string: any error whose a() is wd1.INTERNAL_ERROR gets the generic
 * internal-error text before its subtype is checked.
 */
package ads.util

import dramerex.av0
import dramerex.bv0
import dramerex.pu0
import dramerex.qu0
import dramerex.ru0
import dramerex.sl0
import dramerex.su0
import dramerex.tu0
import dramerex.uu0
import dramerex.vu0
import dramerex.wd1
import dramerex.wu0
import dramerex.yu0
import dramerex.zu0

internal object ErrorMessages {
  fun getErrorMessage(error: pu0): String =
    if (error.a() == wd1.INTERNAL_ERROR) {
      sl0.INTERNAL_ERROR.a()
    } else {
      // This when has no else branch, so it must cover every subtype of pu0; adding a subtype
      // requires a new case here.
      when (error) {
        is av0 -> sl0.INTERNAL_ERROR.a()
        is zu0 ->
          "WebView HTTP error ${error.d()}: ${error.c()} on url: ${error.e()}"
        is bv0 -> sl0.WEB_VIEW_DESTROYED_ERROR.a()
        is tu0 -> error.c()
        is qu0 -> error.d() ?: error.c().toString()
        is su0 -> error.c().toString()
        is ru0 -> error.toString()
        is wu0 -> error.c()
        is uu0 -> error.c()
        is yu0 -> error.c()
        is vu0 -> error.c()
      }
    }
}

/*
 * Wraps a ViewBuilder in a new ViewComponent on each create call.
 */
package ads.util

import dramerex.ViewComponent

object ViewFactory {

  fun create(builder: ViewBuilder): ViewComponent {
    return ViewComponent(builder)
  }
}

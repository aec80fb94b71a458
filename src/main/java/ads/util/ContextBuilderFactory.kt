/*
 * Wraps a ContextBuilder in a new ContextComponent on each create call.
 */
package ads.util

import dramerex.ContextComponent

object ContextBuilderFactory {

  fun create(builder: ContextBuilder): ContextComponent {
    return ContextComponent(builder)
  }
}

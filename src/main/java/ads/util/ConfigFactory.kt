package ads.util

import dramerex.cu

/** Factory for [cu] objects. */
object ConfigFactory {

  /** Creates a [cu] object from the given [builder]. */
  fun create(builder: ConfigBuilder): cu = cu(builder)
}

package ads.util

import dramerex.qk1

import com.google.common.collect.ImmutableMap

/** A collection of [Modifier]s. */
internal class ModifiersCollection internal constructor(modifiers: ImmutableMap<String, Modifier>) :
  qk1<String, Modifier>(modifiers)

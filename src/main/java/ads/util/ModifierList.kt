package ads.util

import dramerex.ModifierMap

/** A [ModifierMap] built from the given modifiers. */
internal class ModifierList(modifiers: Map<String, Boolean?>) :
  ModifierMap(modifiers)

/*
 * Hands an immutable String-to-Boolean map to qk1 and adds no members.
 */
package ads.util

import dramerex.qk1

import com.google.common.collect.ImmutableMap

class ModifiersWrapper(modifiers: ImmutableMap<String, Boolean>) :
  qk1<String, Boolean>(modifiers)

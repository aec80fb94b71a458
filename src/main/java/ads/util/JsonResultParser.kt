package ads.util

import dramerex.b73
import dramerex.qu0
import dramerex.xu0

import com.google.gson.JsonObject

/**
 * Runs the JSON parsing logic for [jsonObject] and returns an [xu0] on success or a [qu0] if an
 * exception occurs.
 */
fun parseResult(
  jsonObject: JsonObject
): AdLoadResult {
  val block = b73(jsonObject)
  return try {
    // Any Exception thrown by the block becomes qu0 instead of propagating.
    xu0(block.invoke())
  } catch (exception: Exception) {
    qu0(exception)
  }
}

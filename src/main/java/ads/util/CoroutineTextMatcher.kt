package ads.util

/** Fetches a text and extracts the first capturing group of a pattern from it. */
interface CoroutineTextMatcher {
  /**
   * Fetches the input string to be searched.
   *
   * @return The input string to search in. Returns `null` if no input is available.
   */
  suspend fun fetchText(): String? = null

  /**
   * Extracts the matched substring from the input string.
   *
   * `component1()` retrieves the first capturing group from the regex pattern.
   *
   * @return The matched substring from the input string. Returns `null` if:
   * - No input is available
   * - The regex pattern doesn't match
   */
  suspend fun extractMatch(): String? {
    // A null text returns early, so the pattern never runs.
    val input = fetchText() ?: return null
    // Only the first match counts; a pattern without a capturing group throws here.
    return TextPatterns.PATTERN.find(input)?.destructured?.component1()
  }

  /**
   * Implementers must supply this; it has no default body.
   */
  suspend fun awaitString(): String?

  suspend fun awaitValue(): Any?
}

/*
 * Lower-cases characters and strings with a fast path for ASCII, and wraps a String in
 * CaseInsensitiveString.
 */
package app.http

fun String.caseInsensitive(): CaseInsensitiveString = CaseInsensitiveString(this)

fun lowerAsciiChar(c: Char): Char {
    val code = c.code
    // Codes 65–90 are 'A'–'Z', and adding 32 gives 'a'–'z'; for example, 'G' (71) becomes 'g'
    // (103). Other ASCII stays as it is, and anything above 127 goes to lowercaseChar.
    if (65 <= code && code < 91) return (code + 32).toChar()
    return if (code in 0..127) c else c.lowercaseChar()
}

fun String.lowerAsciiString(): String {
    var index = -1

    val length = this.length
    // Find the first character that changes; if none does, the string is returned as is.
    for (i in 0..lastIndex) {
        val source = this[i]
        val lower = lowerAsciiChar(source)
        if (lower != source) {
            index = i
            break
        }
    }

    if (index == -1) return this

    return buildString(length) {
        // Copies the unchanged prefix in one call. For "abCd" the index is 2, so "ab" is copied
        // and "Cd" is lowered to "cd".
        append(this@lowerAsciiString, 0, index)
        for (i in index..lastIndex) {
            val source = this@lowerAsciiString[i]
            val lower = lowerAsciiChar(source)
            append(lower)
        }
    }
}

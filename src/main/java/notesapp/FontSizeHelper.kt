/*
 * Moves a font size by one step within 8 to 32, and calls the callback with the new size only when
 * the size changes.
 */
package notesapp

class FontSizeHelper(
    var fontSize: Int = 14,
    val callback: (newSize: Int) -> Unit
) {

    fun addSize() {
        if (fontSize >= MAX_SIZE) return
        fontSize = fontSize + 1
        callback.invoke(fontSize)
    }

    fun minusSize() {
        if (fontSize <= MIN_SIZE) return
        fontSize = fontSize - 1
        callback.invoke(fontSize)
    }

    companion object {
        const val MAX_SIZE: Int = 32
        const val MIN_SIZE: Int = 8
    }
}

package docs.adapters

/**
 * Keeps the zoom of a doc view within its bounds while the user pinches.
 */
interface ZoomAdapter {
    val scale: Float
    fun onScale(factor: Float): Float
    fun reset()
}

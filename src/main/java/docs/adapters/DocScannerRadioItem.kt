/*
 * Describes one radio option. Its value defaults to the id when none is given.
 */
package docs.adapters

data class DocScannerRadioItem(
    val id: Int,
    val title: String,
    val value: Any = id
)

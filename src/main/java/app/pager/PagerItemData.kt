/*
 * Describes one pager item, a title, an image resource id, an info text and a selection flag, with
 * value equality over all four.
 */
package app.pager

class PagerItemData(val title: String, val img: Int, info: String, isSelected: Boolean) {
    val info: String
    /**
     * isSelected is the only mutable field; the adapter flips it on click, which also changes the
     * item's equals and hashCode results.
     */
    var isSelected: Boolean

    init {
        this.info = info
        this.isSelected = isSelected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerItemData) return false

        if (title != other.title) return false
        if (img != other.img) return false
        if (info != other.info) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagerItemData(title=$title, img=$img, info=$info, isSelected=$isSelected)"
    }

}

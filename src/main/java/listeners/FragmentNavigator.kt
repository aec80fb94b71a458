package listeners

import com.beldarex.hiderx.dataclass.SimpleDataClass

/** Events of a picker list of device files (the upload screens). */
interface FragmentNavigator {
    fun onItemSelected(item: SimpleDataClass) = onFolderItemSelected(item)

    fun onFolderItemSelected(item: SimpleDataClass) {}

    fun onItemDeselected(item: SimpleDataClass) = onFolderUnselected(item)

    fun onFolderUnselected(item: SimpleDataClass) {}

    /** An item was opened; [list] is the listed items, [position] the opened one. */
    fun openItem(list: List<SimpleDataClass>, position: Int) =
        onFilesListed(list as? MutableList<SimpleDataClass> ?: list.toMutableList(), position)

    fun onFilesListed(listOfFiles: MutableList<SimpleDataClass>, position: Int) {}
}

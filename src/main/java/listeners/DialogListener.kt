package listeners

import com.beldarex.hiderx.database.HiddenFiles

/** Events of an audio list: selection and opening a file among the listed ones. */
interface DialogListener {
    fun onItemSelected(item: HiddenFiles) = onAudioSelected(item)

    fun onAudioSelected(audio: HiddenFiles) {}

    fun onItemDeselected(item: HiddenFiles) = onAudioDeselected(item)

    fun onAudioDeselected(audio: HiddenFiles) {}

    fun onSelectionChanged(list: List<HiddenFiles>, position: Int) {
        openFile(list, position)
        onAudioListChanged(list, position)
    }

    fun openFile(audios: List<HiddenFiles>, adapterPosition: Int) {}

    fun onAudioListChanged(audio: List<HiddenFiles>, adapterPosition: Int) {}
}

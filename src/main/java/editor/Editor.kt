package editor

import dialogs.DialogBody

object Editor {
    /**
     * An input for a file name: what to call it, the name it starts with and what to do with the
     * name the user confirms.
     */
    class Builder(
        title: String?,
        text: String,
        onFileNameSelected: (String) -> Unit
    ) : DialogBody.Input(text, onFileNameSelected) {
        val title: String? = title
    }
}

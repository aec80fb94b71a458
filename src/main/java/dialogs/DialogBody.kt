package dialogs

/**
 * What a dialog shows between its title and its buttons: a message, or an input field with the
 * text it starts with and what to do with the text the user confirms.
 */
sealed class DialogBody {

    open class Message(val text: String) : DialogBody()

    class Text(text: String) : Message(text)

    open class Input(
        val text: String,
        val onConfirm: ((String) -> Unit)? = null
    ) : DialogBody() {
        val initialText: String get() = text
    }

    class TextBody(text: String, callback: ((String) -> Unit)? = null) : Input(text, callback) {
        val callback: ((String) -> Unit)? get() = onConfirm
    }

    class Builder(
        val title: String? = null,
        text: String,
        onOkClicked: ((String) -> Unit)? = null
    ) : Input(text, onOkClicked)
}

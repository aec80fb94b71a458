package editor

import dialogs.DialogConfig

/**
 * The dialog that asks for a file name: the builder's input, the two button labels and a hint
 * shown under the field.
 */
fun EditorConfig(
    builder: Editor.Builder,
    positiveButtonLabel: String?,
    negativeButtonLabel: String?,
    helperMessage: String? = null
): DialogConfig = DialogConfig(
    dialogBody = builder,
    title = builder.title,
    positiveButtonText = positiveButtonLabel,
    negativeButtonText = negativeButtonLabel,
    counterText = helperMessage,
    showEditText = true
)

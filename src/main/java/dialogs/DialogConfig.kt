package dialogs

/**
 * A dialog for a screen to show. The view models name the buttons as confirm/dismiss,
 * positive/negative or with a title; all of them land in the same two buttons.
 */
class DialogConfig(
    body: DialogBody? = null,
    dialogBody: DialogBody? = null,
    title: String? = null,
    confirmButtonTitle: String? = null,
    dismissButtonTitle: String? = null,
    positiveButtonTitle: String? = null,
    negativeButtonTitle: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onPositiveButtonClicked: (() -> Unit)? = null,
    onNegativeButtonClicked: (() -> Unit)? = null,
    val counterText: String? = null,
    val showEditText: Boolean = false
) {
    val body: DialogBody? = body ?: dialogBody

    val title: String? = title ?: (this.body as? DialogBody.Builder)?.title

    val positiveText: String? = confirmButtonTitle ?: positiveButtonTitle ?: positiveButtonText

    val negativeText: String? = dismissButtonTitle ?: negativeButtonTitle ?: negativeButtonText

    val positiveCallback: (() -> Unit)? = onConfirm ?: onPositiveButtonClicked

    val negativeCallback: (() -> Unit)? = onDismiss ?: onNegativeButtonClicked

    val positiveButton: String? get() = positiveText
    val negativeButton: String? get() = negativeText
    val confirmText: String? get() = positiveText
    val cancelText: String? get() = negativeText

    val positiveAction: (() -> Unit)? get() = positiveCallback
    val negativeAction: (() -> Unit)? get() = negativeCallback
    val onPositive: (() -> Unit)? get() = positiveCallback
    val onNegative: (() -> Unit)? get() = negativeCallback
    val onPositiveClick: (() -> Unit)? get() = positiveCallback
    val onNegativeClick: (() -> Unit)? get() = negativeCallback
}

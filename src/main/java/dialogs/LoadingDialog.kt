package dialogs

import android.content.Context

/** The subtitle search's progress dialog: the app's spinner dialog (app.core.LoadingDialog) with its message line. */
class LoadingDialog(context: Context) : app.core.LoadingDialog(context)

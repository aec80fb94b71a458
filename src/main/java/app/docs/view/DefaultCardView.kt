/*
 * A BaseCardView subclass built from a context alone, adding no behavior.
 */
package app.docs.view

import app.widget.BaseCardView
import android.content.Context

class DefaultCardView(context: Context) : BaseCardView(context)

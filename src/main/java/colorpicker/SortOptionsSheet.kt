package colorpicker

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.example.common_player.activity.CustomBottomSheetListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

/**
 * Lists the subtitle files found for the playing video; a tap on a file picks it, "Off" turns the
 * subtitle off, "Search online" hands over to the online search. The current subtitle is marked.
 */
class SortOptionsSheet(
    context: Context,
    private val subtitlePath: String?,
    private val enabled: Boolean,
    private val subtitleFiles: List<*>,
    private val listener: CustomBottomSheetListener
) : BottomSheetDialog(context) {

    private var onFileSelected: ((File) -> Unit)? = null
    private var onSearchOnline: (() -> Unit)? = null

    fun setOnFileSelectedListener(listener: (File) -> Unit) {
        onFileSelected = listener
    }

    fun setOnSearchOnlineListener(listener: () -> Unit) {
        onSearchOnline = listener
    }

    /** The AI translation of the chosen subtitle, hidden until the player offers it. */
    val aiSubtitle: View

    /** Says that a subtitle must be chosen before the AI translation. */
    val notSelected: View

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(row(context, "Off", enabled && subtitlePath == null) {
            listener.onSubtitlePathChanged(null, 0)
        })
        subtitleFiles.mapNotNull { it as? File ?: (it as? String)?.let(::File) }.forEach { file ->
            list.addView(row(context, file.name, file.absolutePath == subtitlePath) {
                onFileSelected?.invoke(file)
            })
        }
        list.addView(row(context, "Search online", false) {
            onSearchOnline?.invoke()
        })
        aiSubtitle = row(context, "AI subtitle", false) {}.apply { visibility = View.GONE }
        list.addView(aiSubtitle)
        notSelected = row(context, "Choose a subtitle to translate", false) {}.apply { visibility = View.GONE }
        list.addView(notSelected)
        setContentView(ScrollView(context).apply { addView(list) })
    }

    private fun row(context: Context, title: String, selected: Boolean, onClick: () -> Unit): TextView =
        TextView(context).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            if (selected) setTextColor(Color.rgb(0, 150, 136))
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
}

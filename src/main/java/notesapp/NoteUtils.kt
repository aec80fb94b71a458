/*
 * Holds top-level helpers for a notes screen. A note's timestamp and text are drawn onto a fixed
 * 1080x1920 bitmap, which is then shared either as a PNG or as a one-page PDF. Both files are
 * written to the app cache and exposed through a FileProvider whose authority is read from
 * AdsHasMap. The rest are small view, keyboard, tint, Glide and dialog extensions, a connectivity
 * check, and an interstitial request that is skipped when preload flags or premium are set.
 */
package notesapp

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.zenrera.notelib.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.next.gen.sdk.requestInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

const val EDIT = "@34edit#4"
const val FAV = "@34fav#"

/**
 * The PDF page is sized to the bitmap's pixel dimensions, so drawing at the origin fills exactly
 * one page. Any exception in writing, URI lookup or launching is swallowed by runCatching, and
 * then nothing is shared.
 */
fun createAndSharePdfWithBitmap(context: Context, bitmap: Bitmap) {
    runCatching {
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = pdfDocument.startPage(pageInfo)

        val canvas: Canvas = page.canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        pdfDocument.finishPage(page)

        val file = File(context.cacheDir, "shared_note.pdf")
        // A fixed file name means each call replaces the previous PDF, so the cache keeps only
        // one.
        if (file.exists()) file.delete()
        FileOutputStream(file).use { outputStream ->
            pdfDocument.writeTo(outputStream)
        }
        pdfDocument.close()

        val uri: Uri = FileProvider.getUriForFile(context, AdsHasMap[AdType.AppProvider].orEmpty(), file)
        Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the app chosen in the chooser could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(this, "Share PDF"))
        }
    }
}

/**
 * bgColor holds either a color string or an image file path. fromShare picks the PNG share when
 * true and the PDF share when false. Drawing reuses the views' own Paint objects, so font size and
 * color match the screen.
 */
fun Context.createNoteBitmapWithoutView(
    timestamp: TextView, bgColor: String, noteText: EditText, fromShare: Boolean
) {
    // Both texts are read on the calling thread, before the work moves to the IO coroutine.
    val newNote = noteText.text.toString().trim()
    val newTimestamp = timestamp.text.toString().trim()

    CoroutineScope(Dispatchers.IO).launch {
        runCatching {
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Anything Color.parseColor rejects is treated as a file path. If that file cannot be
            // decoded, the background stays transparent.
            if (isColorString(bgColor)) {
                canvas.drawColor(Color.parseColor(bgColor))
            } else {
                BitmapFactory.decodeFile(bgColor)?.let { background ->
                    canvas.drawBitmap(
                        Bitmap.createScaledBitmap(background, 1080, 1920, true),
                        0f, 0f, Paint()
                    )
                }
            }

            canvas.drawText(newTimestamp, 30f, 80f, timestamp.paint)

            // Each line gets its own baseline, and lines are not wrapped. For example, with a
            // textSize of 48 the baselines fall at 180, 248 and 316. Text past x 1080 or y 1920
            // falls off the canvas.
            var y = 180f
            newNote.split("\n").forEach {
                canvas.drawText(it, 30f, y, noteText.paint)
                y += noteText.paint.textSize + 20f
            }

            if (fromShare) {
                shareBitmap(this@createNoteBitmapWithoutView, bitmap)
            } else {
                createAndSharePdfWithBitmap(this@createNoteBitmapWithoutView, bitmap)
            }
        }
    }
}

fun View.doGone() {
    visibility = View.GONE
}

fun View.doVisible() {
    visibility = View.VISIBLE
}

/**
 * These compare the configured AdType.AppId with entries 0 and 2 of listOfAppId.
 */
fun fromFileManagerAsd() = listOfAppId[0] == AdsHasMap[AdType.AppId]
fun fromVideoDownloader() = listOfAppId[2] == AdsHasMap[AdType.AppId]

/**
 * If no view has focus, a fresh unattached View stands in for the token lookup. The soft input
 * mode then keeps the keyboard hidden for this window afterwards. window!! throws if the activity
 * has no window.
 */
fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    currentFocus?.clearFocus()
}


/**
 * The receiver is nullable, so this can be called on a null Activity and returns false for it.
 */
fun Activity?.isAlive(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}

/**
 * Only IllegalArgumentException is caught, which is what parseColor throws for formats it does not
 * accept.
 */
fun isColorString(colorString: String): Boolean {
    return try {
        Color.parseColor(colorString)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

/**
 * Order matters: fromFileManagerAsd and fromVideoDownloader read entries by index.
 */
val listOfAppId = listOf(
    "filemanager.files.fileexplorer.android.folder",
    "com.velvatra.fileexplorer.junkcleaner",
    "com.ixrovel.video.downloader",
)

/**
 * A null context yields true, so an unknown state counts as online.
 */
fun isDeviceOnline(context: Context?): Boolean {
    var isOnline = true
    if (context != null) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork == null || !activeNetwork.isConnected) {
            isOnline = false
        }
    }
    return isOnline
}

/**
 * The callback fires only on success. On a failed load it is never called, and the empty
 * onLoadCleared reflects that the target keeps no reference to release.
 */
fun loadDrawableWithCallback(
    context: Context, file: String, onBitmapReady: (Drawable) -> Unit
) {
    Glide.with(context).asDrawable().load(file)
        .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    onBitmapReady(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
}

fun ImageView.loadImage(url: String?) {
    Glide.with(context).load(url).into(this)
}

/**
 * The three flags are checked in order, and any one of them hands null to adLoaded without making
 * a request. When a request fails, FailedAdToLoad is published and adLoaded is not called, so
 * callers must handle both a null ad and no callback at all.
 */
fun loadInterstitialAd(adId: String, adLoaded: ((InterstitialAd?) -> Unit)?) {
    when {
        NoteInterstitialAd.instance.isEnableCustomPreLoad -> {
            adLoaded?.invoke(null)
        }

        NoteInterstitialAd.instance.isEnablePreLoad -> {
            adLoaded?.invoke(null)
        }

        AdsHasMap.isPremium -> {
            adLoaded?.invoke(null)
        }

        else -> {
            requestInterstitialAd(adId) {
                if (it != null && it.isLoaded) {
                    adLoaded?.invoke(it.ad)
                } else {
                    NoteAppEventsBus.publish(NoteAppEvents.FailedAdToLoad)
                }
            }
        }
    }
}

/**
 * Only afterTextChanged forwards the text. It runs once per edit and passes the whole current
 * text.
 */
fun EditText.onTextChangeListener(onTextChangedAction: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onTextChangedAction(s.toString())
            }
        })
}

/**
 * post defers the work until layout has given the view its size. For example, on a 200x100 view,
 * 50 percent gives a corner size of 50 px.
 */
fun ShapeableImageView.setCornerRadiusPercent(percentValue: Int) {
    post {
        val cornerSize = minOf(width, height) * (percentValue / 100f)
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(cornerSize)
            .build()
    }
}

/**
 * Each compound drawable is mutated so the tint does not spread to other users of the same
 * drawable state. If colorRes is not a valid color resource, the exception is swallowed.
 */
fun TextView.setDrawableTint(colorRes: Int) {
    runCatching {
        val color = ContextCompat.getColor(context, colorRes)
        compoundDrawablesRelative.filterNotNull().forEach { drawable ->
                val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
                DrawableCompat.setTint(wrappedDrawable, color)
            }
    }
}

fun ImageView.setTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}


/**
 * Nothing is shown for a finishing or destroyed activity. setView and requestWindowFeature must
 * come before show, and the callback runs after it. Any exception is ignored.
 */
fun Activity.setupDummyDialogStuff(
    view: View, dialog: AlertDialog, callback: (() -> Unit)? = null,
) {
    try {
        if (this.isDestroyed || this.isFinishing) return
        dialog.apply {
            setView(view)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            show()
            callback?.invoke()
        }
    } catch (_: Exception) {
    }
}


/**
 * The image goes into an images subfolder of the cache under a fixed name, so each share replaces
 * the last one. The quality value 100 has no effect on lossless PNG.
 */
fun shareBitmap(context: Context, bitmap: Bitmap) {
    runCatching {
        val file = File(context.cacheDir, "images").apply {
            mkdirs()
        }
        val imageFile = File(file, "shared_note.png")

        if (imageFile.exists()) {
            imageFile.delete()
        }

        FileOutputStream(imageFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }

        val uri = FileProvider.getUriForFile(context, AdsHasMap[AdType.AppProvider].orEmpty(), imageFile)
        Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(this, "Share Note"))
        }
    }
}

/**
 * No URI permission flag is needed, because the text travels inline in EXTRA_TEXT.
 */
fun Context.shareText(textToShare: String) {
    runCatching {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, textToShare)
            startActivity(Intent.createChooser(this, "Share via"))
        }
    }
}

/**
 * context must be non-null, or context!! throws. The layout must contain bs_cancel and ok, which
 * are looked up after show. Both of them just dismiss the sheet.
 */
fun showConnectionBottomSheet(context: Context?) {
    val sheetView = LayoutInflater.from(context).inflate(R.layout.layout_connection_bottom_sheet, null, false)
    val bottomSheetDialog = BottomSheetDialog(context!!)
    bottomSheetDialog.apply {
        setContentView(sheetView)
        show()
    }
    val bsCancelBtn = bottomSheetDialog.findViewById<ImageView>(R.id.bs_cancel)!!
    bsCancelBtn.setOnClickListener {
        bottomSheetDialog.dismiss()
    }
    bottomSheetDialog.setCanceledOnTouchOutside(true)
    val okTv = bottomSheetDialog.findViewById<TextView>(R.id.ok)!!
    okTv.setOnClickListener {
        bottomSheetDialog.dismiss()
    }
}

/*
 * Runs the note editor screen, where one note is created or edited and then saved to the notes
 * database. Editor state lives in private fields: category, text, style flags, text color, font,
 * size, background, lock and favourite. Bottom sheets, popups and the hider flow change these
 * fields through the listener methods and the public accessors. saveFileInternal turns the fields
 * into a NotesDatabase row when the user presses back or the screen pauses. It inserts the row the
 * first time and updates it after that; onActivityResult also writes an update when the PIN screen
 * returns. setTheData loads an existing note from DataholderForNote and must run after the view
 * binding is inflated.
 */
package notesapp

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Color.BLACK
import android.graphics.Color.TRANSPARENT
import android.graphics.Color.WHITE
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NoteEditorBinding
import app.ui.binding.TextInputBinding
import app.ui.binding.TextInputBinding2
import com.zenrera.notelib.R
import com.example.resources.PremiumBridgeActivity
import dialog.ConfirmActionDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import notesapp.view.ShareDialog
import notesapp.view.UndoRedoHelper
import notesapp.view.WriteNoteMorePopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WriteNoteActivity : BaseParentActivityNotes(), DisplayPersonalizationSheet.DisplayPersonalizationSheetListener,
    WriteNoteMorePopup.WriteNoteMorePopupCallback, ISelectBackgroundNote {
    /**
     * Holds the view binding from onCreate until onDestroy. getBinding() throws if it is used
     * outside that span, for example from a callback that arrives after onDestroy.
     */
    private var _binding: NoteEditorBinding? = null
    fun getBkgndColorNote(): String {
        return bkgndColorNote
    }

    lateinit var undoRedoHelper: UndoRedoHelper

    private var isBold = false

    override fun onBoldSelected(isBold: Boolean) {
        this.isBold = isBold;updateFontStyle()
    }
    fun getCurrentNoteTime(): Long {
        return currentNoteTime
    }
    fun getLastColorSelected(): String {
        return lastColorSelected
    }

    fun getLastFontSelected(): String {
        return lastFontSelected
    }

    fun getNoteTextSize(): String {
        return noteTextSize
    }

    fun getPassword(): String? {
        return password
    }

    fun getSetContent(): String {
        return setContent
    }

    fun getSetTitle(): String {
        return setTitle
    }

    fun getShowPremiumBgDialog(): Boolean {
        return showPremiumBgDialog
    }

    fun getTodayDate(): String {
        return todayDate
    }
    fun getFromPinScreen(): Boolean { return fromPinScreen }
    fun setFromPinScreen(fromPinScreen: Boolean) { this.fromPinScreen = fromPinScreen }
    fun isColorPaletteOpen(): Boolean { return isColorPaletteOpen }
    fun isTitleListOpen(): Boolean { return isTitleListOpen }
    fun isFontSizeVisible(): Boolean { return isFontSizeVisible }
    fun isStylePaletteOpen(): Boolean { return isStylePaletteOpen }
    fun isTextDarkColor(): Boolean { return isTextDarkColor }
    /**
     * Reports the dark-text flag to the implemented interfaces. The flag is also set to false each
     * time a plain background color is applied.
     */
    override val textIsDark get() = isTextDarkColor
    fun isNewNote(): Boolean { return isNewNote }
    fun isCenterLine(): Boolean { return isCenterLine }
    fun isItalic(): Boolean { return isItalic }
    fun isUnderline(): Boolean { return isUnderline }
    fun isBold(): Boolean { return isBold }
    fun isLock(): Boolean { return isLock }
    fun isFav(): String { return isFav }
    fun getTemplistPhotos(): ArrayList<String>? { return templistPhotos }
    fun getOldNoteData(): NotesDatabase? { return oldNoteData }
    fun setOldNoteData(oldNoteData: NotesDatabase?) { this.oldNoteData = oldNoteData }
    fun setBkgndColorNote(bkgndColorNote: String) { this.bkgndColorNote = bkgndColorNote }
    fun setColorPaletteOpen(colorPalettesOpen: Boolean) { this.isColorPaletteOpen = colorPalettesOpen }
    fun setTitleListOpen(titleListOpen: Boolean) { this.isTitleListOpen = titleListOpen }
    fun setFontSizeVisible(fontSizeVisible: Boolean) { this.isFontSizeVisible = fontSizeVisible }
    fun setStylePaletteOpen(stylePalettesOpen: Boolean) { this.isStylePaletteOpen = stylePalettesOpen }
    fun setTextDarkColor(textDarkColor: Boolean) { this.isTextDarkColor = textDarkColor }
    fun setNewNote(newNote: Boolean) { this.isNewNote = newNote }
    fun setCenterLine(centerLine: Boolean) { this.isCenterLine = centerLine }
    fun setItalic(italic: Boolean) { this.isItalic = italic }
    fun setUnderline(underline: Boolean) { this.isUnderline = underline }
    fun setBold(bold: Boolean) { this.isBold = bold }
    fun setFav(fav: String) { this.isFav = fav }
    fun setLock(lock: Boolean) { this.isLock = lock }
    fun setTemplistPhotos(templistPhotos: ArrayList<String>?) { this.templistPhotos = templistPhotos }
    fun setSetTitle(setTitle: String) { this.setTitle = setTitle }
    fun setSetContent(setContent: String) { this.setContent = setContent }
    fun setPassword(password: String?) { this.password = password }
    fun setTodayDate(todayDate: String) { this.todayDate = todayDate }
    fun setLastColorSelected(lastColorSelected: String) { this.lastColorSelected = lastColorSelected }
    fun setLastFontSelected(lastFontSelected: String) { this.lastFontSelected = lastFontSelected }
    fun setNoteTextSize(noteTextSize: String) { this.noteTextSize = noteTextSize }
    fun setCurrentNoteTime(currentNoteTime: Long) { this.currentNoteTime = currentNoteTime }
    fun getThiswindow(): Window? { return thiswindow }
    fun setThiswindow(thiswindow: Window?) { this.thiswindow = thiswindow }
    fun setShowPremiumBgDialog(showPremiumBgDialog: Boolean) { this.showPremiumBgDialog = showPremiumBgDialog }
    /**
     * Non-null view of _binding. Every view access in this class goes through it, so none of them
     * may run before onCreate inflates the binding or after onDestroy clears it.
     */
    fun getBinding() = _binding!!
    /**
     * Each swatch view writes a fixed hex color into bkgndColorNote, and setBkgndColor paints it
     * at once. The choice is stored only when the note is saved later.
     */
    private fun clickListenersBkgndColor() {
        getBinding().iconEnd.setOnClickListener { bkgndColorNote = "#EFDFA7"; setBkgndColor() }
        getBinding().bottomSeparator.setOnClickListener { bkgndColorNote = "#FFFFFF"; setBkgndColor() }
        getBinding().separatorThree.setOnClickListener { bkgndColorNote = "#B1B1B4"; setBkgndColor() }
        getBinding().separatorTwo.setOnClickListener { bkgndColorNote = "#4ec1b3"; setBkgndColor() }
        getBinding().separatorFour.setOnClickListener { bkgndColorNote = "#d86d96"; setBkgndColor() }
        getBinding().divider.setOnClickListener { bkgndColorNote = "#7B9AEE"; setBkgndColor() }
        getBinding().separatorOne.setOnClickListener { bkgndColorNote = "#ffaf43"; setBkgndColor() }
    }
    /**
     * bkgndColorNote can also hold an image file path, so it is parsed only when isColorString
     * accepts it. Choosing a plain color always resets the text to the light-background theme
     * (dark text). A caller that needs white text must call applyColorTheme(true) after this
     * method, as setTheData does.
     */
    private fun setBkgndColor() {
        if (isColorString(bkgndColorNote)) {
            val colorValuesss = Color.parseColor(bkgndColorNote)
            getBinding().contentLayout.setBackgroundColor(colorValuesss)
        }
        isTextDarkColor = false
        applyColorTheme(false)
    }
    /**
     * Category last chosen on the list screen, read from shared static state. It is used to
     * prefill the category of a new note.
     */
    private fun getLastItem(): String? { return NotesScreenActivity.SharedData.lastItem }
    private var oldNoteData: NotesDatabase? = null
    private var templistPhotos: ArrayList<String>? = null
    private var isNewNote = true
    private var setTitle = ""
    private var setContent = ""
    /**
     * Holds either a color string such as "#EFDFA7" or the absolute path of a background image
     * file. isColorString tells the two apart wherever the value is used.
     */
    private var bkgndColorNote = ""
    /**
     * Text size kept as a string, such as "14.0" or "18", and turned back into a float with
     * toFloat when it is applied.
     */
    private var noteTextSize = ""
    private var todayDate = ""
    private var lastColorSelected = ""
    private var lastFontSelected = ""
    private var fromPinScreen = false
    /**
     * Set once a back-press save has started, so repeated back presses do not launch a second
     * save.
     */
    private var savingBeforeBack = false
    /**
     * Favourite marker: "Y", "N", or empty when it was never set.
     */
    private var isFav = ""
    /**
     * Filled in from shared preferences after the PIN screen returns a result.
     */
    private var password: String? = ""
    private var isColorPaletteOpen = false
    private var isTitleListOpen = false
    private var isFontSizeVisible = false
    private var isStylePaletteOpen = false
    private var isTextDarkColor = false
    private var isCenterLine = false
    private var isItalic = false
    private var isUnderline = false
    private var showPremiumBgDialog = false
    private var isLock = false
    /**
     * Set by saveAndGoBack so that the onPause which follows leaving the screen does not start a
     * second, overlapping save.
     */
    private var skipPauseSave = false
    /**
     * Replaced by saveFileInternal with the creation time of a new note, or with the stored mTime
     * of an existing one. onActivityResult writes this value as mTime.
     */
    private var currentNoteTime = 10L
    private var thiswindow: Window? = null
    /**
     * The single underline watcher currently attached to inputTitle. It is kept so the watcher can
     * be detached before a new one is added.
     */
    private var underlineWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = NoteEditorBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        thiswindow = window
        // Lays content out behind the status bar. A transparent status bar and a black navigation
        // bar are set next.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = TRANSPARENT
        thiswindow?.navigationBarColor = BLACK
        // The editor defaults to a new note when the intent carries no IS_NEW_NOTE extra.
        isNewNote = intent.getBooleanExtra("IS_NEW_NOTE", true)
        if (intent.getBooleanExtra("is_from_fav", false)) {
            isFav = "Y"
        }
        // These defaults apply to new notes. For an existing note, setTheData replaces them with
        // stored values further down.
        bkgndColorNote = "#EFDFA7"
        noteTextSize = "14.0"
        getBinding().lockIcon.background = ContextCompat.getDrawable(this, R.drawable.bg_lock_icon)
        val getNoteListData = getLastItem()
        // Prefills the category only for a new, non-favourite note when the shared last item is
        // set and is not "All".
        if (!getNoteListData.isNullOrEmpty() && getNoteListData != "All" && isNewNote && isFav.isEmpty()) {
            getBinding().titleText.text = getNoteListData
        }
        loadBannerAd(3)
        // Undo and redo track inputTitle, with moreIcon acting as undo and overflowIcon as redo.
        undoRedoHelper = UndoRedoHelper(getBinding().inputTitle, getBinding().moreIcon, getBinding().overflowIcon)
        getBinding().moreIcon.setOnClickListener { if (::undoRedoHelper.isInitialized) undoRedoHelper.undo() }
        getBinding().overflowIcon.setOnClickListener { if (::undoRedoHelper.isInitialized) undoRedoHelper.redo() }
        // Runs before setTheData. An existing note's stored date therefore replaces today's date
        // in the subtitle, but todayDate keeps today's value, and that value is what every save
        // writes to mDate.
        setDate()
        // An existing note arrives through DataholderForNote rather than through intent extras.
        // Lock and favourite are copied from it before the views are filled.
        if (!isNewNote) {
            oldNoteData = DataholderForNote.getNoteValue()
            isLock = oldNoteData?.isLocked == true
            isFav = oldNoteData?.fav ?: ""
            setTheData()
        }
        getBinding().actionIconOne.setOnClickListener {
            isTitleListOpen = true
            hideKeyboard()
            setupPopUpWindow(it)
        }
        getBinding().titleText.setOnClickListener {
            getBinding().actionIconOne.performClick()
        }
        getBinding().deleteIcon.setOnClickListener { onBackPressed() }
        clickListenersBkgndColor()
        getBinding().playIcon.setOnClickListener {
            DisplayPersonalizationSheet().show(supportFragmentManager,"");
        }
        getBinding().checkIcon.setOnClickListener {
            NoteAppBackgroundSheet().show(supportFragmentManager, "")
        }
        // Toggles the color palette row and closes the font size and style panels, so at most one
        // of the three stays open.
        getBinding().actionRow.setOnClickListener {
            isFontSizeVisible =  false; isStylePaletteOpen = false
            isColorPaletteOpen = !isColorPaletteOpen
            if (isColorPaletteOpen)
                getBinding().toolbarRow.doVisible()
            else
                getBinding().toolbarRow.doGone()
        }
        // The popup is built with mode 0 while the note is locked and mode 1 otherwise.
        getBinding().shareIcon.setOnClickListener {
            if (isLock) {
                WriteNoteMorePopup(this,it,0,isFav, oldNoteData)
            } else {
                WriteNoteMorePopup(this,it,1,isFav, oldNoteData)
            }
        }
        getBinding().pinIcon.setOnClickListener { onShareClicked() }
    }
    /**
     * Reacts only while a premium background is previewed but not yet owned. Confirming opens a
     * premium screen, chosen by fromVideoDownloader(). Declining clears the flag, redraws the
     * stored background (the previewed image was never written to bkgndColorNote) and reapplies
     * the text theme.
     */
    override fun doneButtonClicked() {
        if (showPremiumBgDialog) {
            ConfirmActionDialog(this, {
                if (fromVideoDownloader()) {
                    startActivity(Intent(this, Class.forName("com.theme.PremiumBridgeActivity")))
                } else startActivity(Intent(this, PremiumBridgeActivity::class.java))
            }, {
                showPremiumBgDialog = false
                applyBackGround()
                applyColorTheme(isTextDarkColor)
            }).show()
        }
    }

    /**
     * Returns the background only when it is an image path. It returns null for a plain color.
     */
    override fun getLastImagePath(): String? {
        return if (isColorString(bkgndColorNote).not()) {
            bkgndColorNote
        } else null
    }

    /**
     * These getters expose the current style state so the implemented interfaces can restore their
     * controls from it.
     */
    override val lastUnderline: Boolean
        get() = isUnderline

    override val lastCenterLine: Boolean
        get() = isCenterLine

    override val lastItalic: Boolean
        get() = isItalic

    override val lastBold: Boolean
        get() = isBold

    override val lastFont: String
        get() = lastFontSelected

    override val lastTextSize: String
        get() = noteTextSize

    override val lastColor: String
        get() = lastColorSelected

    /**
     * Only the result for request code 1998 is handled. The note is then treated as existing once
     * it has been stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 1998) {
            // Only an already loaded note is switched to existing here. A new note that was never
            // saved stays new.
            if (oldNoteData != null) isNewNote = false
            lifecycleScope.launch(Dispatchers.IO) {
                // Chooses the preference file name and key by fromVideoDownloader(). The stored
                // value is read on the IO dispatcher and assigned to password on the main thread.
                val (key, prefKey) = if (fromVideoDownloader()) "com.music.rockes" to "PIN_VALUE" else "com.beldarex.hiderx" to "PASS_WORD"

                val received = DatabaseHelper.getHiderSharedPreference(key, this@WriteNoteActivity, prefKey, "")
                withContext(Dispatchers.Main) {
                    password = received
                }
            }
            fromPinScreen = true
            // The body field is stored as mTitle and the title field as mContent, the same mapping
            // that setTheData reads back. Slashes in body and category become spaces.
            val text: String = getBinding().inputBody.text.toString().trim().replace("/", " ")
            val TitleText = getBinding().inputTitle.text.toString().trim()
            val categoryName = getBinding().titleText.text.toString().trim().replace("/", " ")
            val textStyle = getStyleOfText("")
            val notesDatabase =
                NotesDatabase(0, field1 = categoryName, mTitle = text, mContent = TitleText,
                    mDate = todayDate, listPhotos = oldNoteData?.listPhotos,
                    bkgndColor = bkgndColorNote, istextDark = isTextDarkColor, isLocked = isLock,
                    textColor = lastColorSelected, textSize = noteTextSize, fav = isFav,
                    textStyle = textStyle, mTime = currentNoteTime, field3 = lastFontSelected)
            
            // Save the note
            if (notesDatabase.bkgndColor != null) {
                // Writes the row with updateNote on a scope that is not tied to the lifecycle, so
                // the write continues even if the activity finishes. The id of 0 in the object is
                // not passed to updateNote.
                CoroutineScope(Dispatchers.IO).launch {
                    checkFiledEmpty()
                    DatabaseforNotes.getInstance(this@WriteNoteActivity)?.notesDatabaseDao()
                        ?.updateNote(
                            lastColorSelected,
                            lastFontSelected,
                            "" + System.currentTimeMillis(),
                            notesDatabase.field1,
                            notesDatabase.mTitle,
                            notesDatabase.mContent,
                            notesDatabase.mTime,
                            notesDatabase.bkgndColor!!,
                            notesDatabase.istextDark,
                            notesDatabase.textSize,
                            notesDatabase.mDate,
                            notesDatabase.textStyle,
                            notesDatabase.isLocked,
                            isFav
                        )
                }
                setTitle =  notesDatabase.mTitle ?: ""
                setContent = notesDatabase.mContent ?: ""
            }
        }
    }
    /**
     * Bold and italic choose the typeface of inputTitle. With underline off, the watcher strips
     * underline spans; with it on, the watcher re-adds a whole-text span after every edit. For
     * example, bold on, italic off and underline on matches the isUnderline && isBold branch,
     * which sets a BOLD typeface and adds the underline span.
     */
    private fun updateFontStyle() {
        when {
            !isUnderline && isBold && isItalic -> setupUnderlineTextWatcher(getBinding().inputTitle, "both", true)
            !isUnderline && isBold -> setupUnderlineTextWatcher(getBinding().inputTitle, "bold", true)
            !isUnderline && isItalic -> setupUnderlineTextWatcher(getBinding().inputTitle, "italic", true)
            !isUnderline -> setupUnderlineTextWatcher(getBinding().inputTitle, "normal", true)
            isUnderline && isBold && isItalic -> setupUnderlineTextWatcher(getBinding().inputTitle, "both", false)
            isUnderline && isBold -> setupUnderlineTextWatcher(getBinding().inputTitle, "bold", false)
            isBold && isItalic -> getBinding().inputTitle.setTypeface(getOldTypeFace(), Typeface.BOLD_ITALIC)
            isBold -> getBinding().inputTitle.setTypeface(getOldTypeFace(), Typeface.BOLD)
            isUnderline && isItalic -> setupUnderlineTextWatcher(getBinding().inputTitle, "italic", false)
            isItalic -> getBinding().inputTitle.setTypeface(getOldTypeFace(), Typeface.ITALIC)
            isUnderline -> setupUnderlineTextWatcher(getBinding().inputTitle, "normal", false)
            else -> getBinding().inputTitle.setTypeface(getOldTypeFace(), Typeface.NORMAL)
        }
    }

    override fun onItalicSelected(isItalic: Boolean) {
        this.isItalic = isItalic;updateFontStyle()
    }

    override fun onCenterLineSelected(isCenterLine: Boolean) {
        this.isCenterLine = isCenterLine;addCenterLine()
    }

    override fun onUnderlineSelected(isUnderline: Boolean) {
        this.isUnderline = isUnderline;updateFontStyle()
    }

    /**
     * An empty font resets only the title to the default typeface and returns. Otherwise the asset
     * font is applied to both fields, and a font that fails to load is ignored by runCatching.
     */
    override fun onFontSelected(font: String) {
        runCatching {
            lastFontSelected = font
            if (font.isEmpty()) {
                getBinding().inputTitle.setTypeface(null);return
            }
            getBinding().inputTitle.typeface = Typeface.createFromAsset(assets, font)
            getBinding().inputBody.typeface = Typeface.createFromAsset(assets, font)
        }
    }

    /**
     * Only inputTitle is resized. The size is stored without decimals, for example 18 becomes
     * "18".
     */
    override fun onTextSizeSelected(size: Int) {
        getBinding().inputTitle.textSize = size.toFloat()
        noteTextSize = size.toString()
    }

    fun removeUnderlineSpan(text: Editable) {
        for (span in text.getSpans(0, text.length, UnderlineSpan::class.java)) {
            text.removeSpan(span)
        }
    }

    /**
     * The span covers the whole current text. Text typed later is covered only because the watcher
     * adds the span again.
     */
    fun addUnderlineSpan(text: Editable) { text.setSpan(UnderlineSpan(), 0, text.length, 0) }

    /**
     * Sets the underline state and typeface at once, then swaps in a watcher that keeps the same
     * underline state on every later edit. The previous watcher is removed first, so two watchers
     * never fight over the span.
     */
    fun setupUnderlineTextWatcher(editText: EditText, style: String, removeUnderline: Boolean=false) {
        if (removeUnderline) removeUnderlineSpan(editText.text) else addUnderlineSpan(editText.text)
        when {
            style.contains("both") -> editText.setTypeface(getOldTypeFace(), Typeface.BOLD_ITALIC)
            style.contains("bold") -> editText.setTypeface(getOldTypeFace(), Typeface.BOLD)
            style.contains("italic") -> editText.setTypeface(getOldTypeFace(), Typeface.ITALIC)
            else -> editText.setTypeface(getOldTypeFace(), Typeface.NORMAL)
        }
        val watcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (removeUnderline) removeUnderlineSpan(editText.text) else
                    addUnderlineSpan(editText.text)
            }
        }
        underlineWatcher?.let { editText.removeTextChangedListener(it) }
        underlineWatcher = watcher
        editText.addTextChangedListener(watcher)
    }

    fun addCenterLine() {
        // The STRIKE_THRU flag is set or cleared with bit operations, leaving the other paint
        // flags of the title as they were.
        getBinding().inputTitle.paintFlags = if (isCenterLine) getBinding().inputTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else
            getBinding().inputTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * Keeps the current family, so changing the style does not undo a chosen font. It falls back
     * to DEFAULT when none is set.
     */
    fun getOldTypeFace(): Typeface {
        return if (getBinding().inputTitle.typeface==null)  Typeface.DEFAULT else getBinding().inputTitle.typeface
    }


    /**
     * Fills the views from the loaded note and rebuilds the style flags from the letters in
     * textStyle, for example "BU" gives bold and underline. The order matters: applyBackGround
     * resets the text to dark, so the dark-text theme is applied last.
     */
    private fun setTheData() {
        val oldNoteData = oldNoteData
        getBinding().inputBody.setText(oldNoteData?.mTitle)
        getBinding().titleText.setText(oldNoteData?.field1)
        getBinding().inputTitle.setText(oldNoteData?.mContent)
        getBinding().subtitleText.setText(oldNoteData?.mDate)
        val storedStyle = oldNoteData?.textStyle ?: ""
        isBold = storedStyle.contains("B"); isItalic = storedStyle.contains("I"); isUnderline = storedStyle.contains("U")
        updateFontStyle()
        if (oldNoteData?.textStyle?.contains("S") == true) { this.onCenterLineSelected( true) }
        if (!oldNoteData?.field3.isNullOrEmpty()) {
            this.onFontSelected(oldNoteData?.field3 ?: "")
        }
        if (!oldNoteData?.textColor.isNullOrEmpty()) {
            this.onColorSelected(oldNoteData?.textColor ?: "")
        }
        if (oldNoteData?.textSize.isNullOrEmpty().not()) {
            noteTextSize = oldNoteData?.textSize.toString()
        }
        if (oldNoteData?.bkgndColor.isNullOrEmpty().not()) {
            bkgndColorNote = oldNoteData?.bkgndColor ?: ""
            applyBackGround()
            // The stored text size is applied to the title only inside this branch, that is, only
            // when the note has a stored background.
            getBinding().inputTitle.textSize = noteTextSize.toFloat()
        }
        if (oldNoteData?.istextDark == true) {
            this.isTextDarkColor = true
            applyColorTheme(true)
        }
    }

    /**
     * Builds todayDate with the pattern "EEE, dd MMM yyyy" in the default locale and shows it as
     * the subtitle.
     */
    private fun setDate() {
        val calendarCurrent = Calendar.getInstance().time
        val date = SimpleDateFormat("dd MMM yyyy",Locale.getDefault()).format(calendarCurrent)
        val dayOfWeekAbbreviated = SimpleDateFormat("EEE",  Locale.getDefault()).format(calendarCurrent)
        todayDate = "$dayOfWeekAbbreviated, $date"
        getBinding().subtitleText.text = todayDate
    }

    /**
     * The popup is focusable, so touching outside dismisses it. The list gets its items once
     * notesList finishes, and the adapter is attached before that happens.
     */
    private fun setupPopUpWindow(view: View) {
        val layout = TextInputBinding.inflate( getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val popUpWindow = PopupWindow(layout.root, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popUpWindow.showAsDropDown(view, 0, 0)
        val list = arrayListOf(
            "Uncategorized",
            getString(R.string.default_category_one),
            getString(R.string.default_category_two),
            getString(R.string.default_category_three),
            getString(R.string.default_category_four),
            getString(R.string.default_category_five),
            getString(R.string.default_category_six)
        )
        val currentSelected = getBinding().titleText.text.toString().trim()
        // Tapping a category sets it as the note's category text and closes the popup.
        val adapter = ListOfCategoryAdapter(currentSelected) {
            closeTitleList()
            getBinding().titleText.text = it
            popUpWindow.dismiss()
        }
        lifecycleScope.launch {
            adapter.updateCategoryList(notesList(list).toMutableList())
        }
        layout.categoryList.adapter = adapter
        layout.addCategoryButton.setOnClickListener {
            closeTitleList()
            // A newly typed category becomes the note's category and is also stored as the shared
            // last item.
            showCategoryDialog {
                getBinding().titleText.setText(it)
                lifecycleScope.launch(Dispatchers.IO) { setLastItem(it) }
            }
            popUpWindow.dismiss()
        }
    }
    /**
     * Merges the categories used by stored notes with the default list, removes duplicates in
     * first-seen order, and drops "All" and empty names. For example, notes in "Work", "Work" and
     * "" plus the defaults give "Work" followed by each default once.
     */
    internal suspend fun notesList(defaultCat:ArrayList<String>)  = withContext(Dispatchers.IO) {
        val list = DatabaseforNotes.getInstance(this@WriteNoteActivity)
            ?.notesDatabaseDao()
            ?.getNotesByCategoryOrAll(null) ?: listOf()
        list.groupBy { it.field1 }.keys.toList().plus(defaultCat)
            .distinct().filter { it != "All" && it.isNotEmpty() }.toList()
    }

    suspend fun checkFiledEmpty() {
        withContext(Dispatchers.IO) {
        }
    }

    private fun closeTitleList() { isTitleListOpen = false }

    /**
     * The typed category goes to the callback only when it is non-empty. Any error thrown by the
     * callback is swallowed, and the dialog is closed either way.
     */
    private fun showCategoryDialog(callback: (String) -> Unit) {
        val dialog = Dialog(this@WriteNoteActivity)
        val binding = TextInputBinding2.inflate(LayoutInflater.from(this))
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.subtitleText.setOnClickListener { dialog.dismiss() }
        binding.titleText.setOnClickListener {
            runCatching {
                val category = binding.inputText.text.toString()
                if (category.isNotEmpty()) {
                    callback(category)
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setLastItem(item: String?) { NotesScreenActivity.SharedData.lastItem = item }

    /**
     * Builds a code from the set flags, in the fixed order B, I, U, S. For example, bold with
     * strike-through gives "BS". When no flag is set, the argument is returned unchanged, which is
     * "" for every caller here.
     */
    private fun getStyleOfText(styleOfText_: String): String {
        var styleOfText = styleOfText_
        if (isBold && isItalic && isUnderline && isCenterLine) { styleOfText = "BIUS"
        } else if (isBold && isItalic && isUnderline) {
            styleOfText = "BIU"
        } else if (isBold && isItalic && isCenterLine) {
            styleOfText = "BIS"
        } else if (isBold && isUnderline && isCenterLine) {
            styleOfText = "BUS"
        } else if (isItalic && isUnderline && isCenterLine) {
            styleOfText = "IUS"
        } else if (isBold && isItalic) styleOfText = "BI"
        else if (isBold && isUnderline) styleOfText = "BU"
        else if (isBold && isCenterLine) styleOfText = "BS"
        else if (isItalic && isUnderline) styleOfText = "IU"
        else if (isItalic && isCenterLine) styleOfText = "IS"
        else if (isUnderline && isCenterLine) styleOfText = "US"
        else if (isBold) styleOfText = "B"
        else if (isItalic) styleOfText = "I"
        else if (isUnderline) styleOfText = "U"
        else if (isCenterLine) styleOfText = "S"
        return styleOfText
    }

    /**
     * Returns false without storing anything when both fields are empty after trimming. A new note
     * takes the current time as mTime and is inserted; an existing note keeps its stored mTime and
     * is updated. Either way, mDate becomes todayDate and the result intent carries the category
     * under "saved_category".
     */
    private suspend fun saveFileInternal(): Boolean {
        val textFromInputBody: String = getBinding().inputBody.text.toString().trim().replace("/", " ")
        val textFromInputTitle: String = getBinding().inputTitle.text.toString().trim()
        val categoryName = getBinding().titleText.text.toString().trim().replace("/", " ")
        val calendarCurrent = Calendar.getInstance().time
        val textStyle = getStyleOfText("")

        if (TextUtils.isEmpty(textFromInputBody) && TextUtils.isEmpty(textFromInputTitle)) return false
        currentNoteTime = if (isNewNote) calendarCurrent.time else oldNoteData?.mTime ?: 0L
        val notesDatabase = if (isNewNote) {
            NotesDatabase(0, field1 = categoryName, mTitle = textFromInputBody,
                mContent = textFromInputTitle, mDate = todayDate, listPhotos = templistPhotos,
                bkgndColor = bkgndColorNote, istextDark = isTextDarkColor, isLocked = isLock,
                textColor = lastColorSelected, textSize = noteTextSize, fav = isFav,
                textStyle = textStyle, mTime = calendarCurrent.time,
                field2 = "" + System.currentTimeMillis(), field3 = lastFontSelected)
        } else {
            NotesDatabase(0, field1 = categoryName,
                mTitle = textFromInputBody, mContent = textFromInputTitle,
                mDate = todayDate, mTime = oldNoteData?.mTime ?: 0L,
                listPhotos = oldNoteData?.listPhotos, bkgndColor = bkgndColorNote,
                istextDark = isTextDarkColor, isLocked = isLock,
                textColor = lastColorSelected, textSize = noteTextSize, fav = isFav,
                textStyle = textStyle, field2 = "" + System.currentTimeMillis(), field3 = lastFontSelected)
        }

        if (getTitle() != textFromInputBody || TextUtils.isEmpty(textFromInputBody)) {
            getBinding().inputBody.setText(textFromInputBody)
        }

        if (!isNewNote) {

            if (notesDatabase.bkgndColor != null) {
                withContext(Dispatchers.IO) {
                    checkFiledEmpty()
                    DatabaseforNotes.getInstance(this@WriteNoteActivity)?.notesDatabaseDao()
                        ?.updateNote(
                            lastColorSelected,
                            lastFontSelected,
                            "" + System.currentTimeMillis(),
                            notesDatabase.field1,
                            notesDatabase.mTitle,
                            notesDatabase.mContent,
                            notesDatabase.mTime,
                            notesDatabase.bkgndColor!!,
                            notesDatabase.istextDark,
                            notesDatabase.textSize,
                            notesDatabase.mDate,
                            notesDatabase.textStyle,
                            notesDatabase.isLocked,
                            isFav
                        )
                }
                setTitle =  notesDatabase.mTitle ?: ""
                setContent = notesDatabase.mContent ?: ""
            }
        } else {
            // Insert and capture returned id so oldNoteData updated appropriately
            val insertedRowId = withContext(Dispatchers.IO) {
                DatabaseforNotes.getInstance(this@WriteNoteActivity)?.notesDatabaseDao()
                    ?.insertNote(notesDatabase)
            }
            // Set oldNoteData to a new note object that contains the generated id
            oldNoteData = notesDatabase.copy(id = insertedRowId?.toInt() ?: 0)
            isNewNote = false
            setTitle =  notesDatabase.mTitle ?: ""
            setContent = notesDatabase.mContent ?: ""
        }
        if (!TextUtils.isEmpty(getTitle()))  {
            getTitle() == textFromInputBody
        }
        // The activity's title is set to the note's body text.
        setTitle(textFromInputBody)
        setResult(RESULT_OK, Intent().putExtra("saved_category", categoryName))
        return true
    }

    private fun saveFile() {
        lifecycleScope.launch { saveFileInternal() }
    }

    // Saves the note, asks for the action ad and then leaves the screen.
    private fun saveAndGoBack() {
        if (savingBeforeBack) return
        savingBeforeBack = true
        lifecycleScope.launch {
            skipPauseSave = true
            saveFileInternal()
            NoteAppEventsBus.publish(NoteAppEvents.ShowActionAd(this@WriteNoteActivity))
            super@WriteNoteActivity.onBackPressed()
        }
    }

    /**
     * A back press while any panel or the category list is open only closes them. Only a press
     * with everything closed saves and leaves.
     */
    override fun onBackPressed() {
        if (isColorPaletteOpen || isTitleListOpen || isFontSizeVisible || isStylePaletteOpen) {
            isColorPaletteOpen = false; isFontSizeVisible = false; isStylePaletteOpen = false
            getBinding().toolbarRow.doGone()
            closeTitleList()
            return
        }
        saveAndGoBack()
    }

    /**
     * Does not save during configuration changes or while a back-press save is already running.
     * Otherwise, leaving the app saves the note in the background.
     */
    override fun onPause() {
        super.onPause()
        if (!isChangingConfigurations && !skipPauseSave) {
            saveFile()
        }
    }

    /**
     * The color is a string parsed by Color.parseColor, such as "#RRGGBB". It colors the title
     * only, and a non-empty value stops applyColorTheme from overriding the title color.
     */
    override fun onColorSelected(color: String) {
        lastColorSelected = color
        getBinding().inputTitle.setTextColor(Color.parseColor(color))
    }

    override fun onDestroy() { super.onDestroy(); _binding = null }

    /**
     * An existing note is deleted on IO and the screen is finished on the main thread. For a new
     * note, both fields are cleared first, so the save that onPause starts during finish hits the
     * empty check and stores nothing.
     */
    override fun onDeleteClicked() {
        AlertDialogDeleteNote(this@WriteNoteActivity, {
            if (it) {
                if (isNewNote.not()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        oldNoteData?.let { note ->
                            DatabaseforNotes.getInstance(this@WriteNoteActivity)?.notesDatabaseDao()
                                ?.deleteNote(note)
                        }
                        withContext(Dispatchers.Main) {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                } else {
                    getBinding().inputTitle.setText("")
                    getBinding().inputBody.setText("")
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * Empty or "N" becomes "Y", and "Y" becomes "N".
     */
    override fun onFavoriteClicked() { isFav = if (isFav=="N" || isFav.isEmpty()) "Y" else "N" }

    /**
     * The image is loaded from file on IO and then turned into a drawable. A premium image for a
     * user without premium is only previewed: the drawable is shown, but bkgndColorNote is left
     * unchanged and the premium dialog flag is set for doneButtonClicked.
     */
    override fun onClickNoteBackground(categoryName: String?, image: Image) {
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                loadImageFile(this@WriteNoteActivity, categoryName, image)
            }
            val absolutePath = file.absolutePath
            loadDrawableWithCallback(this@WriteNoteActivity, absolutePath) { drawable ->
                runCatching {
                    if (isAlive()) {
                        if (image.isPremium && !AdsHasMap.isPremium) {
                            setShowPremiumBgDialog(true)
                        } else {
                            setShowPremiumBgDialog(false)
                            setBkgndColorNote(file.absolutePath)
                            setTextDarkColor(image.isDark)
                        }
                        getBinding().contentLayout.background = drawable
                        applyColorTheme(image.isDark)
                    }
                }
            }
        }
    }
    /**
     * A color is painted at once. An image is loaded asynchronously from the stored path, and
     * after loading, bkgndColorNote is replaced with the path of the file that loadBackgroundFile
     * returns. isAlive guards against the activity being gone when the callback arrives.
     */
    private fun applyBackGround() {
        if (isColorString(bkgndColorNote)) {
            setBkgndColor()
        } else {
            lifecycleScope.launch {
                runCatching {
                    val file = withContext(Dispatchers.IO) {
                        loadBackgroundFile(this@WriteNoteActivity)
                    }
                    loadDrawableWithCallback(this@WriteNoteActivity, bkgndColorNote) {
                        runCatching {
                            if (isAlive()) {
                                bkgndColorNote = file.absolutePath
                                getBinding().contentLayout.background = it
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets every icon and label to white or black. inputTitle is recolored only when the user has
     * not chosen a text color.
     */
    private fun applyColorTheme(isDarkMode: Boolean)  = with(getBinding()) {
        if (isDarkMode) {
            if (lastColorSelected.isEmpty()) inputTitle.setTextColor(WHITE)
            inputBody.setTextColor(WHITE)
            deleteIcon.setColorFilter(WHITE)
            moreIcon.setColorFilter(WHITE)
            overflowIcon.setColorFilter(WHITE)
            pinIcon.setColorFilter(WHITE)
            shareIcon.setColorFilter(WHITE)
            subtitleText.setTextColor(WHITE)
            titleText.setTextColor(WHITE)
            actionIconOne.setColorFilter(WHITE)
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_dropdown_white, 0, 0, 0)
        } else {
            if (lastColorSelected.isEmpty())
                inputTitle.setTextColor(BLACK)
            inputBody.setTextColor(BLACK)
            deleteIcon.setColorFilter(BLACK)
            moreIcon.setColorFilter(BLACK)
            overflowIcon.setColorFilter(BLACK)
            pinIcon.setColorFilter(BLACK)
            shareIcon.setColorFilter(BLACK)
            subtitleText.setTextColor(BLACK)
            titleText.setTextColor(BLACK)
            actionIconOne.setColorFilter(BLACK)
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_dropdown_black, 0, 0, 0)
        }
    }

    /**
     * Without premium: when offline, the connection sheet is shown; when the app id matches either
     * of the first two entries of listOfAppId, or fromVideoDownloader() holds, a premium screen
     * opens. Only when none of these apply does the method continue. A locked note is then
     * unlocked with UnlockDialog. Otherwise the matching hider flow runs, and its callback sets
     * the lock.
     */
    override fun onLockClicked() {
        if (AdsHasMap.isPremium.not()) {
            if (isDeviceOnline(this).not()) {
                showConnectionBottomSheet(this)
                return
            }
            if (listOfAppId.first() == AdsHasMap.get(AdType.AppId) || listOfAppId[1] == AdsHasMap.get(
                    AdType.AppId
                )) {
                startActivity(Intent(this, PremiumBridgeActivity::class.java))
                return
            } else if (fromVideoDownloader()) {
                startActivity(Intent(this, Class.forName("com.theme.PremiumBridgeActivity")))
                return
            }
        }
        if (isLock) {
            isLock = false
            UnlockDialog(this@WriteNoteActivity)
            return
        }
        lifecycleScope.launch {
            if (listOfAppId.first() == AdsHasMap.get(AdType.AppId)
                || listOfAppId[1] == AdsHasMap.get(AdType.AppId)
            ) {
                OpenHider.openHiderFileMangerNoteEdit(this@WriteNoteActivity) {
                    setLock(true)
                }
            } else if (fromVideoDownloader()) {
                OpenHider.openHiderVideoDownloaderNoteEdit(this@WriteNoteActivity) {
                    setLock(true)
                }
            }
        }
    }

    /**
     * "picture" and "pdf" both render inputTitle and the date over the background, differing only
     * in the final flag. Any other choice shares the trimmed title text as plain text.
     */
    override fun onShareClicked() {
        ShareDialog(this) {
            if (it == "picture") {
                createNoteBitmapWithoutView(getBinding().subtitleText, bkgndColorNote, getBinding().inputTitle, true)
            } else if (it != "pdf") {
                shareText(getBinding().inputTitle.text.toString().trim())
            } else {
                createNoteBitmapWithoutView(getBinding().subtitleText, bkgndColorNote, getBinding().inputTitle, false)
            }
        }
    }
}

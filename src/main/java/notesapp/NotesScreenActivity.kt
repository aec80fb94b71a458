package notesapp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.zenrera.notelib.R
import com.example.resources.PremiumBridgeActivity
import app.ui.binding.NotesScreenBinding as ActivityNotesScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotesScreenActivity : BaseParentActivityNotes(), ListenerNotes {
    /**
     * This is held in an object, so the value is shared by every instance of this activity and
     * outlives recreation within the process.
     */
    object SharedData {
        var lastItem: String? = null
    }

    var multiselectOpen = false
    var notesAdapter: NotesScreenAdapter? = null
    val _binding by lazy {
        ActivityNotesScreenBinding.inflate(layoutInflater)
    }
    private var isFavourite = false

    @SuppressLint("ClickableViewAccessibility")
    private fun activeToolbarAsMultiSelect() {
        _binding.toolbarTitle.textSize = 14f
        selectText()
        if (multiselectOpen) {
            _binding.searchNotes.visibility = View.INVISIBLE
            _binding.notePro.visibility = View.GONE
            _binding.menuButton.setImageResource(R.drawable.ic_multi_select)
            _binding.menuButton.setOnClickListener {
                lifecycleScope.launch {
                    closeMultiSelectMode()
                }
            }
            _binding.deleteBottomSheet.doVisible()
        }
        // compoundDrawables[0] is the left drawable. rawX is in screen coordinates, so it is
        // compared with the view's screen x plus the drawable width. A touch inside that strip
        // closes multi-select and consumes the event. Any other touch returns false and is left to
        // normal handling.
        _binding.toolbarTitle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Check if the touch is on the left drawable
                val drawableLeft = _binding.toolbarTitle.compoundDrawables[0]
                if (drawableLeft != null) {
                    val location = IntArray(2)
                    _binding.toolbarTitle.getLocationOnScreen(location)
                    val leftBound = location[0] + drawableLeft.bounds.width()
                    if (event.rawX.toInt() <= leftBound) {
                        closeMultiSelectMode()
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    /**
     * The selection is cleared before refreshing. categoryNotify is true only when no category is
     * stored.
     */
    fun closeMultiSelectMode() {
        multiselectOpen = false
        listItems.clear()
        refreshNotesList(getLastItem(), getLastItem() == null, false)
        hideToolbarAsMultiSelect()
    }

    fun floatingAnimation() {
        val animAppear = AnimationUtils.loadAnimation(this, R.anim.floating)
        _binding.floatingAddButton.startAnimation(animAppear)
    }

    var listItems = ArrayList<NotesDatabase>()
    fun getLastItem(): String? {
        return SharedData.lastItem
    }

    @SuppressLint("ClickableViewAccessibility")
    fun hideToolbarAsMultiSelect() {
        _binding.menuButton.setOnClickListener { setupPopUpWindow(it) }
        _binding.deleteBottomSheet.doGone()
        _binding.toolbarTitle.textSize = 24f
        _binding.searchNotes.doVisible()
        if (!AdsHasMap.isPremium) _binding.notePro.visibility = View.VISIBLE
        _binding.toolbarTitle.text = getString(R.string.notes)
        _binding.menuButton.setImageResource(R.drawable.ic_menu)
        // Same hit test as in multi-select mode, but here a tap on the left drawable acts as back.
        _binding.toolbarTitle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Check if the touch is on the left drawable
                val drawableLeft = _binding.toolbarTitle.compoundDrawables[0]
                if (drawableLeft != null) {
                    val location = IntArray(2)
                    _binding.toolbarTitle.getLocationOnScreen(location)
                    val leftBound = location[0] + drawableLeft.bounds.width()
                    if (event.rawX.toInt() <= leftBound) {
                        onBackPressed()
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    /**
     * This runs on IO. runCatching swallows any failure, so an error leaves the screen unchanged
     * rather than crashing.
     */
    internal fun refreshNotesList(
        title: String? = null,
        categoryNotify: Boolean = true,
        onlyUpDateTop: Boolean = false
    ) = lifecycleScope.launch(Dispatchers.IO) {
        runCatching {
            val notesDao = DatabaseforNotes.getInstance(this@NotesScreenActivity)?.notesDatabaseDao()
            var listOfNotes = if (isFavourite) notesDao?.getNotesByCategoryOrAllFav(title) ?: emptyList()
            else notesDao?.getNotesByCategoryOrAll(title) ?: emptyList()
            // Counts come from every note (a null title), so each button shows its total whatever
            // category is selected. Only notes with non-empty mContent are counted.
            val categories = notesDao?.getNotesByCategoryOrAll(null) ?: emptyList()
            val groupedMap = categories.groupBy { it.field1 }
            val listOfCat = groupedMap.map { (categoryName, categoryList) ->
                val nonEmptyList = categoryList.filter { it.mContent.isNotEmpty() }
                TopButton(categoryName, nonEmptyList.size)
            }.toMutableList()

            // The saved titles come first and keep their stored order. Blank names and the two
            // sentinel names are removed so they can be re-added at fixed positions below, and
            // distinctBy keeps the first entry per name.
            var listOfTitles = getSharedListFromPreferences(this@NotesScreenActivity).orEmpty()
                .filter {
                    it.name
                        .isNotBlank() && it.name != "@34fav#" && it.name != "@34edit#4"
                }
                .distinctBy { it.name }
                .toMutableList()
            // Categories not yet in the saved list are appended. Existing ones keep their place
            // and only get their count replaced. For example, saved [Work, Home] plus a category
            // Trip gives [Work, Home, Trip].
            listOfCat.forEach { button ->
                val ind = listOfTitles.indexOfFirst {
                    it.name == button.name
                }
                if (ind == -1) {
                    listOfTitles.add(button)
                } else {
                    listOfTitles[ind].nameOf = button.nameOf
                }
            }
            listOfTitles.forEach {
                // Lock flags are applied only when no category is selected, so locked notes are
                // marked in the combined list.
                if (it.lock && title == null) {
                    listOfNotes.forEach { i ->
                        if (it.name == i.field1) {
                            i.isLocked = true
                        }
                    }
                }

            }
            // Filtering runs after the lock marking. Notes with both an empty title and empty
            // content are never shown.
            listOfNotes = listOfNotes.filter {
                it.mContent.isNotEmpty()
                        || it.mTitle.isNotEmpty()
            }
            // The "All" button is always forced to index 0. When notesDao is null, it is added
            // only if the merged list lacks it.
            if (notesDao == null || notesDao.isCategoryExists("All")) {
                if (listOfTitles.find { it.name == "All" } == null) listOfTitles.add(
                    0,
                    TopButton("All", 0)
                )
            } else {
                listOfTitles.add(
                    0,
                    TopButton("All", 0)
                )
                // This row with field1 "All" is written only on the branch where
                // isCategoryExists("All") was false. Later calls then take the first branch as
                // long as the DAO reports it.
                notesDao.insertNote(
                    NotesDatabase(
                        0,
                        listPhotos = ArrayList(),
                        field1 = "All"
                    )
                )
            }
            // The favourites entry goes right after "All". The coerceAtMost keeps the index within
            // 0..size, so on a one-item list it is appended at index 1.
            listOfTitles.add(1.coerceAtMost(listOfTitles.size), TopButton("@34fav#", -1))
            // The edit entry is always appended last, after the merge and the "All"/favourites
            // insertions.
            listOfTitles.add(TopButton("@34edit#4", 0))
            // This drops buttons with empty names, such as a category group whose field1 is empty.
            listOfTitles = listOfTitles.filter { it.name.isNotEmpty() }.toMutableList()
            // With onlyUpDateTop, the note list and view type are passed as null so only the
            // category bar is refreshed. Otherwise a copy is sorted in place by the saved
            // "last_sorting" code, which defaults to "naz".
            val categoryListNotify = if (onlyUpDateTop) null else listOfNotes.toMutableList().also {
                sortBy(
                    DatabaseHelper.getStringSharedPreference(
                        this@NotesScreenActivity,
                        "last_sorting",
                        "naz"
                    ), it
                )
            }
            val viewType = if (onlyUpDateTop) null else DatabaseHelper.getLongSharedPreference(
                this@NotesScreenActivity,
                "notes_view",
                2L
            ).toInt()
            // Adapter work must happen on the main thread. Failures here are also swallowed.
            withContext(Dispatchers.Main) {
                runCatching {
                    setUpAdapter(listOfTitles)
                    applyRefreshedNotesList(
                        listOfNotes,
                        categoryListNotify,
                        viewType,
                        categoryNotify,
                        listOfTitles
                    )
                }
            }
        }
    }

    /**
     * This is launched on Main so it can be called from any thread. The title is only rewritten
     * while multi-select is open.
     */
    fun selectText() = lifecycleScope.launch(Dispatchers.Main) {
        if (multiselectOpen) _binding.toolbarTitle.text =
            listItems.size.toString() + " " + getString(R.string.selected)
    }

    /**
     * Each drawable is wrapped before tinting. A null background or image is skipped.
     */
    fun ImageView.setBackgroundAndIconTint(
        backgroundColorRes: Int,
        iconColorRes: Int
    ) {
        val backgroundDrawable = background
        if (backgroundDrawable != null) {
            val wrappedBackground = DrawableCompat.wrap(backgroundDrawable).apply {
                DrawableCompat.setTint(
                    this,
                    ContextCompat.getColor(context, backgroundColorRes)
                )
            }
            background = wrappedBackground
        }
        val iconDrawable = drawable
        if (iconDrawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(iconDrawable).apply {
                DrawableCompat.setTint(
                    this,
                    ContextCompat.getColor(context, iconColorRes)
                )
            }
            setImageDrawable(wrappedDrawable)
        }
    }

    fun setLastItem(value: String?) {
        SharedData.lastItem = value
    }

    fun setUpAdapter(listOfTitles: List<TopButton>) {
        _binding.categoriesRv.apply {
            adapter = TopCategoryAdapter(this@NotesScreenActivity, isFavourite) { item ->
                if (item.name == "@34edit#4") {
                    val intent =
                        Intent(this@NotesScreenActivity, NoteCategoryEdit::class.java)
                    noteCategoryResultLauncher.launch(intent)
                    return@TopCategoryAdapter
                }

                // A locked category swaps the notes list for the lock screen and returns before
                // isFavourite or the list change.
                if (item.lock) {
                    _binding.notesRv.visibility = View.GONE
                    _binding.lockScreen.visibility = View.VISIBLE
                    _binding.floatingAddButton.animation = null
                    _binding.zrp.visibility = View.GONE
                    return@TopCategoryAdapter
                }

                // isFavourite must be set before refreshing, because refreshNotesList picks the
                // favourites query from it.
                isFavourite = item.name == "@34fav#"
                if (item.name != "All" && !isFavourite) {
                    refreshNotesList(item.name, false)
                } else {
                    refreshNotesList()
                }
            }.also {
                it.submitList(listOfTitles)
            }

            // Favourites take precedence over the stored category. post defers the scroll until
            // the new adapter is laid out, and the guard skips it if the activity is going away.
            val select = if (isFavourite) "@34fav#" else getLastItem() ?: "All"
            val index = listOfTitles.indexOfFirst { it.name == select }
            if (index >= 0) {
                post {
                    runCatching {
                        if (!isFinishing && !isDestroyed && _binding.categoriesRv.adapter != null) {
                            _binding.categoriesRv.scrollToPosition(index)
                        }
                    }
                }
            }

        }
    }

    private fun setupPopUpWindow(anchorView: View) {
        _binding.dimBackground.visibility = View.VISIBLE
        val layout = layoutInflater.inflate(R.layout.popup_notes_menu, null)
        val popup = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The popup is focusable, so a tap outside dismisses it, and the dismiss listener then
        // hides the dim overlay.
        popup.showAsDropDown(anchorView, 50, 0)
        val changeNotesView = layout.findViewById<TextView>(R.id.changeNotesView)
        val select = layout.findViewById<TextView>(R.id.selectNotes)
        val sort = layout.findViewById<TextView>(R.id.sortNotes)
        sort.setOnClickListener {
            showSortingDialog()
            popup.dismiss()
        }
        select.setOnClickListener {
            multiselectOpen = true
            notesAdapter?.enableMultiSelectMode()
            activeToolbarAsMultiSelect()
            popup.dismiss()
        }
        // This cast requires notesRv to use a StaggeredGridLayoutManager, otherwise it throws.
        // spanCount is captured when the popup opens, and the toggle flips between 1 and 2.
        val layoutManager =
            _binding.notesRv.layoutManager as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        if (spanCount == 1) {
            changeNotesView.text =
                this@NotesScreenActivity.getString(R.string.grid_view)
            changeNotesView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_grid_view,
                0,
                0,
                0
            );
        } else {
            changeNotesView.text =
                this@NotesScreenActivity.getString(R.string.list_view)
            changeNotesView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_list_view,
                0,
                0,
                0
            );
        }
        changeNotesView.setOnClickListener {
            if (spanCount == 1) {
                toggleView(2)
            } else {
                toggleView(1)
            }
            popup.dismiss()
        }
        popup.setOnDismissListener {
            _binding.dimBackground.visibility = View.GONE
        }
    }

    /**
     * Only real categories are offered as targets, so "All", favourites and the edit entry are
     * excluded. An index of -1 means nothing is checked, and Move then only shows a toast.
     */
    private fun showSingleSelectionDialog(currentList: List<TopButton>) {
        val items =
            currentList.filter { it.name != "All" && it.name != "@34edit#4" && it.name != "@34fav#" }
                .map { it.name }
                .toTypedArray()
        var selectedNoteIndex = -1

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.move_to))

        builder.setSingleChoiceItems(items, selectedNoteIndex) { _, which ->
            selectedNoteIndex = which
        }
        builder.setPositiveButton(getString(R.string.move)) { _, _ ->
            if (selectedNoteIndex != -1) {
                val selectedCategory = items[selectedNoteIndex]
                lifecycleScope.launch(Dispatchers.IO) {
                    moveNotesToCategory(selectedCategory)
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.select_category),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show(), so the recolouring must follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.dialog_button_text))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.dialog_button_text))
    }

    /**
     * options and labels are parallel arrays matched by index. If the stored code is not in
     * options, indexOf gives -1, nothing is pre-checked, and Apply does nothing until a choice is
     * made.
     */
    private fun showSortingDialog() {
        val options = arrayOf("mtnf", "mtof", "ctnf", "ctof", "naz", "nza")
        val labels = arrayOf(
            getString(R.string.sort_mtnf),
            getString(R.string.sort_mtof),
            getString(R.string.sort_ctnf),
            getString(R.string.sort_ctof),
            getString(R.string.sort_naz),
            getString(R.string.sort_nza)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.sort_by))
        this@NotesScreenActivity.lifecycleScope.launch {
            val selectedOption = DatabaseHelper.getStringSharedPreference(
                this@NotesScreenActivity,
                "last_sorting",
                "naz"
            )
            var selectedIndex = 0
            if (selectedOption != null) {
                selectedIndex =
                    options.indexOf(selectedOption)
            }
            builder.setSingleChoiceItems(labels, selectedIndex) { _, which ->
                selectedIndex = which
            }
            builder.setPositiveButton(getString(R.string.apply)) { _, _ ->
                if (selectedIndex != -1) {
                    val selectedOptionSave: String = options[selectedIndex]
                    // The adapter's current list is copied on the main thread before switching to
                    // IO.
                    val listCat =
                        notesAdapter?.currentList?.toMutableList() ?: ArrayList()
                    this@NotesScreenActivity.lifecycleScope.launch(
                        Dispatchers.IO
                    ) {
                        saveSortingOption(selectedOptionSave, listCat)
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(
                    ContextCompat.getColor(
                        this@NotesScreenActivity,
                        R.color.dialog_button_text
                    )
                )
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(
                    ContextCompat.getColor(
                        this@NotesScreenActivity,
                        R.color.dialog_button_text
                    )
                )
        }
    }

    /**
     * This sorts in place. A null or unknown code, or a list of fewer than two items, leaves the
     * order unchanged. "naz"/"nza" sort by field1, "ctnf"/"ctof" by cat, and "mtnf"/"mtof" by
     * mTitle.
     */
    fun sortBy(
        selectedOption: String?,
        listItems: MutableList<NotesDatabase>
    ) {
        selectedOption?.let {
            when (it) {
                "naz" -> {
                    if (listItems.size > 1) listItems.sortBy { note ->
                        note.field1
                    }
                }

                "nza" -> {
                    if (listItems.size > 1) listItems.sortByDescending { note ->
                        note.field1
                    }
                }

                "ctnf" -> {
                    if (listItems.size > 1) listItems.sortByDescending { note ->
                        note.mTime
                    }
                }

                "ctof" -> {
                    if (listItems.size > 1) listItems.sortBy { note ->
                        note.mTime
                    }
                }

                "mtnf" -> {
                    if (listItems.size > 1) listItems.sortByDescending { note ->
                        note.mTitle
                    }
                }

                "mtof" -> {
                    if (listItems.size > 1) listItems.sortBy { note ->
                        note.mTitle
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * The new layout manager takes effect at once. The span count is saved as "notes_view", which
     * refreshNotesList reads with a default of 2. A failed save is ignored.
     */
    private fun toggleView(
        spanCount: Int
    ) {
        _binding.notesRv.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                DatabaseHelper.setLongSharedPreference(
                    this@NotesScreenActivity,
                    "notes_view",
                    spanCount.toLong()
                )
            }
        }
    }

    override fun multiSelectAdd(item: NotesDatabase) {
        listItems.add(item)
        selectText()
    }

    override fun multiSelectDelete(item: NotesDatabase) {
        // remove matches by equals and removes only the first equal item.
        listItems.remove(item)
        selectText()
    }

    override fun noteItem(item: NotesDatabase) {
        lifecycleScope.launch {
            openNoteItem(item)
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onBackPressed()")
    )
    /**
     * While multi-select is open, back only leaves that mode. It does not show the ad or finish
     * the activity.
     */
    override fun onBackPressed() {
        if (multiselectOpen) {
            closeMultiSelectMode()
        } else {
            NoteInterstitialAd.showInterstitialAd(this)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.decorView
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        whiteBar()
        // A new interstitial is requested only when none is cached in NoteInterstitialAd.
        if (NoteInterstitialAd.instance.interstitialAd == null) {
            loadInterstitialAd(AdsHasMap.get(AdType.Interstitial) ?: "") {
                NoteInterstitialAd.instance.interstitialAd = it as? InterstitialAd
            }
        }
        loadBannerAd(1)
        _binding.addNote.setOnClickListener {
            runCatching {
                writeNoteResultLauncher.launch(
                    Intent(
                        this,
                        WriteNoteActivity::class.java
                    ).putExtra("is_from_fav", isFavourite)
                )
            }
        }
        if (!AdsHasMap.isPremium) _binding.notePro.visibility = View.VISIBLE
        _binding.notePro.setOnClickListener {
            if (!AdsHasMap.isPremium) {
                if (!isDeviceOnline(this@NotesScreenActivity)) {
                    showConnectionBottomSheet(this@NotesScreenActivity)
                    return@setOnClickListener
                }
                // listOfAppId needs at least one entry. Index 1 is read only when the first entry
                // does not match.
                if (listOfAppId.first() ==
                    AdsHasMap.get(AdType.AppId)
                    || listOfAppId[1] ==
                    AdsHasMap.get(AdType.AppId)
                ) startActivity(
                    Intent(
                        this@NotesScreenActivity,
                        PremiumBridgeActivity::class.java
                    )
                )
                else if (fromVideoDownloader()) {
                    val intent =
                        Intent(
                            this@NotesScreenActivity,
                            Class.forName("com.theme.PremiumBridgeActivity")
                        )
                    startActivity(intent)
                }
            }
        }
        _binding.floatingAddButton.setOnClickListener {
            // The floating button reuses addNote's handler, so both pass the same is_from_fav
            // extra.
            _binding.addNote.performClick()
        }
        _binding.searchNotes.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    SearchNotesActivity::class.java
                )
            )
        }
        _binding.menuButton.setOnClickListener { setupPopUpWindow(it) }
        _binding.moveNotes.setOnClickListener {
            if (listItems.isEmpty()) Toast.makeText(
                this,
                getString(R.string.no_note_selected),
                Toast.LENGTH_SHORT
            ).show()
            else {
                // If the category adapter is not set yet, the click does nothing.
                val currentList = (_binding.categoriesRv.adapter as? TopCategoryAdapter)
                    ?.currentList
                    ?: return@setOnClickListener
                showSingleSelectionDialog(currentList)
            }
        }
        _binding.deleteNotes.setOnClickListener {
            if (listItems.isEmpty()) Toast.makeText(
                this,
                getString(R.string.no_note_selected),
                Toast.LENGTH_SHORT
            ).show() else AlertDialogDeleteNote(this) {
                // Confirming deletes on IO. Declining also leaves multi-select and clears the
                // selection.
                if (it) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        deleteSelectedNotes()
                    }
                } else {
                    closeMultiSelectMode()
                }
            }
        }
        _binding.moreButton.setOnClickListener {
            lifecycleScope.launch { selectAllForMultiSelect() }
        }
        refreshNotesList()
    }

    private val noteCategoryResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result is ignored, and only the category bar is rebuilt after editing categories.
        refreshNotesList(null, onlyUpDateTop = true)
    }
    val writeNoteResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (isFinishing || isDestroyed) return@registerForActivityResult
            runCatching {
                val savedCategory: String? = it.data?.getStringExtra("saved_category")
                // A blank or "All" result maps to null, which keeps the current selection instead
                // of switching category.
                val lastItemSaved =
                    if (savedCategory.isNullOrBlank()
                        || savedCategory == "All"
                    ) null else savedCategory
                if (lastItemSaved != null) {
                    isFavourite = false
                    setLastItem(lastItemSaved)
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveLastItem(lastItemSaved)
                    }
                    refreshNotesList(lastItemSaved, true)
                } else {
                    refreshNotesList(getLastItem(), true)
                }
            }
        }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // While the lock screen is showing, resume does not reload, so the hidden notes stay
            // hidden.
            if (_binding.lockScreen.isVisible) return@launch
            val last =
                withContext(Dispatchers.IO) {
                    DatabaseHelper.getStringSharedPreference(
                        this@NotesScreenActivity,
                        "last_sorting",
                        "naz"
                    )
                }
            setLastItem(last)
            refreshNotesList(getLastItem(), getLastItem() == null)
        }
    }
}

/*
 * Shows the note categories as a reorderable list with note counts, and lets the user create,
 * rename, delete and lock them. notesList builds the rows on the IO dispatcher: it groups the
 * database notes by category, then merges the counts into the order saved in shared preferences.
 * setUpAdapter installs the result in MyAdapter. Each drag step in the ItemTouchHelper callback
 * launches moveItemAndSave, and the row buttons open the lock handler, the delete and rename
 * popup, or the name dialog. lastItem is not held here but read and written through
 * NotesScreenActivity.SharedData, so it is shared with that screen.
 */
package notesapp

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrera.notelib.R
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.ListFragmentBinding
import app.ui.binding.TextInputBinding2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteCategoryEdit : BaseParentActivityNotes() {
    internal val binding by lazy { ListFragmentBinding.inflate(layoutInflater) }

    private lateinit var itemTouchHelper: ItemTouchHelper

    internal var lastItem : String?
        get() = NotesScreenActivity.SharedData.lastItem
        set(value) {
            NotesScreenActivity.SharedData.lastItem = value
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        whiteBar()

        setUpAdapter()
        // Rows can only be dragged up or down, and swiping is turned off, so onSwiped is never
        // reached.
        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
                val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipe =0
                return makeMovementFlags(drag, swipe)
            }
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, tvh: RecyclerView.ViewHolder): Boolean {
                // The adapter is installed later by a coroutine, so this cast can be null; an
                // early move is then ignored but still reported as handled.
                val adapter = binding.listView.adapter as? MyAdapter
                // This is called for every step of a drag, so each step starts its own save, in the
                // order of the steps.
                adapter?.onItemMove(vh.bindingAdapterPosition, tvh.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun isLongPressDragEnabled() = true
            override fun isItemViewSwipeEnabled() = false

        }
        // setUpAdapter was launched before this point, but its coroutine is dispatched later, so
        // the adapter's drag callback still checks that itemTouchHelper has been assigned.
        itemTouchHelper = ItemTouchHelper(callback).apply { attachToRecyclerView(binding.listView) }
        binding.iconImage.setOnClickListener {
            onBackPressed()
        }
        binding.titleText.setOnClickListener{
            // A null name opens the dialog in create mode, keeping the layout's default texts.
            showCategoryDialog(null) { categoryName ->
                lifecycleScope.launch(Dispatchers.IO){
                 createCategory(categoryName)
            } }
        }

    }

    /**
     * Saves a copy of the adapter's items without the entries whose name matches, so every
     * duplicate of that name is dropped; the adapter's own list is left unchanged. The cast is
     * unchecked, so the adapter must already be set.
     */
    internal suspend fun deleteFromJson(item: TopButton): Result<Unit> =
        withContext(Dispatchers.IO) {
            val adapter = binding.listView.adapter as MyAdapter
            val  list = adapter.items
            val newList = list.toMutableList().apply { removeIf { it.name == item.name } }
            DatabaseHelper.saveListToSharedPreferences(this@NoteCategoryEdit, newList)
        }
    /**
     * Each call builds a new adapter and replaces the old one. A load error is shown as a toast,
     * while cancellation is rethrown so the coroutine still stops when the lifecycle ends.
     */
    internal fun setUpAdapter(){
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val list = notesList()
                val newAdapter = MyAdapter(list) { holder ->
                    if (::itemTouchHelper.isInitialized) {
                        itemTouchHelper.startDrag(holder)
                    }
                }

                binding.listView.layoutManager = LinearLayoutManager(this@NoteCategoryEdit)
                binding.listView.adapter = newAdapter
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Toast.makeText(this@NoteCategoryEdit, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * items is a var, so other code can swap the whole list. callback is how a row asks the
     * activity's ItemTouchHelper to start a drag.
     */
    inner class MyAdapter(var items : List<TopButton>, val callback : (RecyclerView.ViewHolder)-> Unit) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {
        inner class ViewHolder(val binding : ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val item = items[position]
            /**
             * The "All" row is a total, so its rename, lock and menu actions are hidden; views are
             * recycled, so the else branch must show them again.
             */
            if (item.name=="All") {
                holder.binding.actionIconOne.doGone()
                holder.binding.actionIconTwo.doGone()
                holder.binding.actionIconThree.doGone()
            } else {
                holder.binding.actionIconOne.doVisible()
                holder.binding.actionIconTwo.doVisible()
                holder.binding.actionIconThree.doVisible()
            }
            /**
             * The count goes in brackets, so a category holding 3 notes shows "(3)".
             */
            holder.binding.titleText.text = "(" + item.nameOf.toString() + ")"
            holder.binding.subtitleText.text = item.name
            /**
             * The lock icon's tint reflects item.lock at bind time; any change made by the click
             * handler shows after the row is bound again.
             */
            if (item.lock) holder.binding.actionIconTwo.setTint(
                R.color.lock_active
            ) else holder.binding.actionIconTwo.setTint(R.color.lock_inactive)
            val edit = this@NoteCategoryEdit
            val adapter = this
            holder.binding.actionIconTwo.setOnClickListener {
                lifecycleScope.launch{
                    edit.handleLockedButtonClick(item, holder, adapter)
                }}
            holder.binding.actionIconOne.setOnClickListener {
                setupPopUpWindow(it, item)
            }

            // Start dragging as soon as the handle is touched
            holder.binding.leadingIcon.setOnTouchListener { _, event ->
                    if ( event.action == MotionEvent.ACTION_DOWN) {
                        adapter.callback(holder)
                    }
                    // Returning false leaves the touch event unconsumed, so other handlers can
                    // still receive it.
                    false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemHeaderBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun onItemMove(fromPosition: Int, toPosition: Int) {
            lifecycleScope.launch {
                moveItemAndSave(this@MyAdapter, fromPosition, toPosition)
            }
        }

    }
    /**
     * A null or empty itemName means create mode; a non-empty one prefills the field and switches
     * the texts to the rename wording.
     */
    private fun showCategoryDialog(itemName: String? , callback: (String) -> Unit) {
        val alertDialog = Dialog(this)
        val dialogBinding = TextInputBinding2.inflate(LayoutInflater.from(this))
        alertDialog.setContentView(dialogBinding.root)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (!itemName.isNullOrEmpty()) {
            dialogBinding.inputText.setText(itemName)
            dialogBinding.hintText.setText(getString( R.string.rename_category_title))
            dialogBinding.titleText.setText(getString( R.string.rename_category_button))
        }

        dialogBinding.subtitleText.setOnClickListener { alertDialog.dismiss() }

        // Blank input is dropped without calling back. runCatching swallows anything the callback
        // throws, so the dialog is always dismissed.
        dialogBinding.titleText.setOnClickListener {
            runCatching {
                val inputText = dialogBinding.inputText.text.toString()
                if (inputText.isNotEmpty()) {
                    callback(inputText)
                }
            }
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * The divider is shown while the popup is open and hidden again by the dismiss listener,
     * whichever way the popup closes.
     */
    private fun setupPopUpWindow(view: View, item: TopButton) {
        binding.divider.visibility = View.VISIBLE
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.category_popup, null)
        val popupWindow = PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.showAsDropDown(view, 50, 0)
        // The popup is closed first; the deletion then runs off the main thread.
        view1.findViewById<View>(R.id.delete).setOnClickListener {
            popupWindow.dismiss()
            lifecycleScope.launch (Dispatchers.IO){
                deleteCategory(item)
            }
        }
        // The popup is dismissed as soon as the dialog opens, but RenameCategoryTask still
        // receives the popup reference.
        view1.findViewById<View>(R.id.edit).setOnClickListener {
            showCategoryDialog(item.name) {
                lifecycleScope.launch(Dispatchers.IO) {
                    RenameCategoryTask(this@NoteCategoryEdit, it, item, popupWindow)()
                }
            }
            popupWindow.dismiss()
        }
        popupWindow.setOnDismissListener { binding.divider.visibility = View.GONE }
    }

    private suspend fun notesList() : List<TopButton> =  withContext(
        Dispatchers.IO){
        // LinkedHashMap keeps categories in the order their first note appears in the query.
        val allItems = LinkedHashMap<String, MutableList<NotesDatabase>>()
        val db = DatabaseforNotes.getInstance(this@NoteCategoryEdit)?.notesDatabaseDao()
        // If the database instance is null, every category ends up with a count of 0.
        val queryItems = db?.getNotesByCategoryOrAll(null) ?: emptyList()
        queryItems.forEach { item ->
            val key = item.field1
            val list = allItems.getOrPut(key) { mutableListOf() }
            list.add(item)
        }
        // One button per category, counting only notes with content
        val list = allItems.map { (key, items) ->
            TopButton(key, items.filter { it.mContent.isNotEmpty() }.size)
        }.toMutableList()

        // The saved list decides the final order; categories not seen in the saved list are
        // appended in query order.
        val sharedValues = getSharedListFromPreferences(this@NoteCategoryEdit).orEmpty().toMutableList()

        // Merge counts into the saved order, appending new categories
        list.forEach { item ->
            val updated = sharedValues.find { key -> key.name == item.name }
            if (updated != null) {
                updated.nameOf = item.nameOf
            } else {
                sharedValues.add(item)
            }
        }

        // Saved categories that no longer have any notes stay in the list, with their count reset
        // to 0.
        sharedValues.forEach { item ->
            if (list.none { it.name == item.name }) {
                item.nameOf = 0
            }
        }
        // The sum runs over every entry, the "All" entry included. For example, Work 2, Home 3 and
        // All 0 gives All 5.
        sharedValues.find { it.name == "All" }.let { firstItem ->
            firstItem?.nameOf = sharedValues.sumOf { it.nameOf }
        }
        // Empty names are removed only after the total, so notes whose category is an empty string
        // still count toward "All".
        val filteredList = sharedValues.filter { !(it.name.isEmpty()) }
        filteredList
    }
}

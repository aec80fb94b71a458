/*
 * A FrameLayout that shows document models in a RecyclerView and switches between loading, failure
 * and success displays. Assigning uiState drives rendering: Loading shows progress and clears the
 * adapter, Failure shows the empty view, and Success turns the models into DocItems tagged with
 * the current viewType and submits them through adapterItems. Row actions are wired per
 * view-holder type in bindListener, and each one logs an Analytics event tagged with screenName
 * around forwarding the item's model to the matching callback. The init block builds the
 * RecyclerView and adapter before the first render.
 */
package com.torvefen.docskanner.ui.views.docs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DocAdapter
import app.animations.fadeIn
import app.animations.fadeOut
import app.databinding.DocsViewBinding
import app.decoration.SpacingItemDecoration
import app.delegate.observable
import app.extensions.getDimensionPixelSize
import app.extensions.hide
import app.extensions.layoutInflater
import app.extensions.show
import app.files.Analytics
import app.recycler.LastItemChecker
import app.recyclerview.removeItemDecorations
import com.torvefen.docskanner.R

class DocsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DocsViewBinding = DocsViewBinding.inflate(context.layoutInflater, this)
    var screenName: String? = ""
    var onDocClickListener: ((DocModel) -> Unit)? = null
    var deleteListener: ((context:Context,DocModel) -> Unit)? = null
    var compressListener: ((DocModel) -> Unit)? = null
    var editListener: ((DocModel) -> Unit)? = null
    var shareFileListener: ((DocModel,Context) -> Unit)? = null

    var onEmptyState: ((Boolean) -> Unit)? = null
    private lateinit var adapter: DocAdapter

    /**
     * Each assignment submits the list to the adapter. resetAdapter empties the adapter directly,
     * so this field can still hold the last Success list while the adapter shows nothing.
     */
    private var adapterItems: List<DocItem> by observable(emptyList(), ::onAdapterItemsChanged)

    /**
     * Every assignment goes through onUiStateChanged into renderState. The initial value is
     * Loading.
     */
    var uiState: DocsUiState by observable(DocsUiState.Loading, ::onUiStateChanged)

    // 0 selects the grid layout, any other value the linear one
    var viewType: Int by observable(0, ::onViewTypeChanged)


    init {
        initRecyclerView()
        refreshUiState()
    }



    private fun onUiStateChanged(oldState: DocsUiState, newState: DocsUiState) {
        renderState(newState)
    }


    /**
     * Swaps the layout manager and clears the recycled pool so holders built for the old layout
     * are not reused. Items already submitted keep the viewType they were tagged with. Only the
     * next Success render retags them.
     */
    private fun onViewTypeChanged(oldType: Int, newType: Int) {
        binding.recyclerView.apply {
            layoutManager = if (newType == 0) {
                initGridLayoutManager(this@DocsView.context)
            } else {
                initLayoutManager(this@DocsView.context)
            }
            recycledViewPool.clear()
        }
    }

    /**
     * Expandable holders get six actions. Grid and list holders only open the document. Any other
     * holder type gets no listeners.
     */
    private fun bindListener(item: DocItem, viewHolder: RecyclerView.ViewHolder){
        when (viewHolder) {
            is DocItem.ExpandableViewHolder -> {
                viewHolder.setClickListener { onLinearItemClick(item) }
                viewHolder.setCompressListener { onCompressClick(item) }
                viewHolder.setEditListener { onEditClick(item) }
                viewHolder.setDeleteListener { onDeleteClick(item) }
                viewHolder.setShareListener { onShareClick(item) }
                viewHolder.setExpandListener { onExpandClick() }
            }
            is DocItem.GridViewHolder -> viewHolder.setClickListener { onGridItemClick(item) }
            is DocItem.ListViewHolder -> viewHolder.setClickListener { onOpenedItemClick(item) }
        }
    }

    private fun onAdapterItemsChanged(
        oldItems: List<DocItem>,
        newItems: List<DocItem>
    ) {
        adapter.submitList(newItems)
    }

    private fun resetAdapter() {
        binding.recyclerView.apply { clearAdapterItems() }
    }

    // Errors while clearing the list are ignored
    private fun clearAdapterItems() {
        runCatching {
            // The lateinit adapter is only set in initAdapter. The guard prevents an
            // uninitialized-property exception if a clear runs before that.
            if (::adapter.isInitialized) {
                adapter.submitList(emptyList())
            }
        }
    }

    private fun initAdapter(): DocAdapter {
        return DocAdapter(context).apply {
            setBindListener { item,viewHolder ->
                bindListener(item,viewHolder)
            }
            // Keeps the new adapter in this view's lateinit field so that clearAdapterItems and
            // onAdapterItemsChanged can reach it.
            adapter = this
        }
    }

    /**
     * Assigns the current state back to itself so the observable delegate can run the render path
     * again, as the init block does.
     */
    fun refreshUiState() {
        uiState = uiState
    }

    /**
     * The var onDocClickListener already generates a JVM setter with this signature. The rename
     * avoids the clash, and the same reason holds for the other assign-named methods below.
     */
    @JvmName("assignOnDocClickListener")
    fun setOnDocClickListener(listener: (DocModel) -> Unit) {
        onDocClickListener = listener
    }

    @JvmName("assignDeleteListener")
    fun setDeleteListener(listener: (Context, DocModel) -> Unit) {
        deleteListener = listener
    }

    @JvmName("assignCompressListener")
    fun setCompressListener(listener: (DocModel) -> Unit) {
        compressListener = listener
    }

    @JvmName("assignEditListener")
    fun setEditListener(listener: (DocModel) -> Unit) {
        editListener = listener
    }

    @JvmName("assignShareFileListener")
    fun setShareFileListener(listener: (DocModel, Context) -> Unit) {
        shareFileListener = listener
    }

    @JvmName("assignOnEmptyState")
    fun setOnEmptyState(listener: (Boolean) -> Unit) {
        onEmptyState = listener
    }

    @JvmName("assignScreenName")
    fun setScreenName(name: String?) {
        screenName = name
    }

    @JvmName("assignViewType")
    fun setViewType(type: Int) {
        viewType = type
    }

    @JvmName("assignUiState")
    fun setUiState(state: DocsUiState) {
        uiState = state
    }

    private fun initGridLayoutManager(context: Context): GridLayoutManager {
        return DocsGridLayoutManager(context)
    }

    /**
     * Spacing between items comes from a dimension resource. The last item gets a fixed bottom
     * offset of 8.
     */
    private fun createItemDecoration(): SpacingItemDecoration {
        return SpacingItemDecoration(
            itemOffset = getDimensionPixelSize(R.dimen.docs_item_spacing),
            lastItemBottomOffset = 8,
            lastItemChecker = LastItemChecker()
        )
    }

    private fun initLayoutManager(context: Context): LinearLayoutManager {
        return DocsLinearLayoutManager(context)
    }

    /**
     * Existing decorations are removed first so spacing is not stacked if this setup runs again.
     */
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            removeItemDecorations()
            layoutManager = if (viewType == 0) {
                initGridLayoutManager(context)
            } else {
                initLayoutManager(context)
            }
            adapter = initAdapter()
            addItemDecoration(createItemDecoration())
        }
    }

    private fun onDeleteClick(item: DocItem) {
        // Delete logs before invoking the callback, while share below invokes its callback first
        // and logs afterwards.
        Analytics.logEvent(context, "pdf_screen", "delete_from", screenName)
        deleteListener?.invoke(context,item.model)
    }

    private fun onShareClick(item: DocItem) {
        shareFileListener?.invoke(item.model,context)
        Analytics.logEvent(context, "pdf_screen", "share_from", screenName)
    }

    private fun onExpandClick() {
        Analytics.logEvent(context, "pdf_screen", "expand_from", screenName)
    }



    private fun onGridItemClick(item: DocItem){
        Analytics.logEvent(context, "pdf_screen", "opened_from", screenName)
        // onDocClickListener is a mutable property, so it is read again after the null check. The
        // grid, linear and opened handlers all behave identically.
        if (null != onDocClickListener) {
            onDocClickListener!!.invoke(item.model)
        }
    }


    private fun onLinearItemClick(item: DocItem){
        Analytics.logEvent(context, "pdf_screen", "opened_from", screenName)
        if (null != onDocClickListener) {
            onDocClickListener!!.invoke(item.model)
        }
    }

    private fun onOpenedItemClick(item: DocItem){
        Analytics.logEvent(context, "pdf_screen", "opened_from", screenName)
        if (null != onDocClickListener) {
            onDocClickListener!!.invoke(item.model)
        }
    }

    private fun onCompressClick(item: DocItem) {
        Analytics.logEvent(context, "pdf_screen", "compressed_from", screenName)
        if (null != compressListener) {
            compressListener!!.invoke(item.model)
        }
    }

    private fun onEditClick(item: DocItem) {
        Analytics.logEvent(context, "pdf_screen", "edit_from", screenName)
        if (null != editListener) {
            editListener!!.invoke(item.model)
        }
    }

    private fun renderState(state: DocsUiState) {
        return when (state) {
            is DocsUiState.Loading -> showLoadingState()
            is DocsUiState.Failure -> showErrorState()
            is DocsUiState.Success -> showContentState(state)
        }
    }

    /**
     * Loading reports true to onEmptyState. The error path never calls onEmptyState.
     */
    private fun showLoadingState() {
        hideEmptyView()
        showProgress()
        resetAdapter()
        if (null != onEmptyState) {
            onEmptyState!!.invoke(true)
        }
    }

    private fun showErrorState() {
        hideProgress()
        showEmptyView()
        resetAdapter()
    }

    private fun showContentState(state: DocsUiState.Success) {
        // Success always reports false, even when state.models is empty. In that case an empty
        // list is shown with the empty view hidden.
        adapterItems = state.models.toDocItems(viewType)
        if (null != onEmptyState) {
            onEmptyState!!.invoke(false)
        }
        showRecyclerView()
        hideEmptyView()
        hideProgress()
    }

    private fun showEmptyView() {
        binding.emptyView.apply {
            // Returning early when the view is already visible keeps fadeIn from replaying.
            // hideEmptyView has no such guard and runs fadeOut on every call.
            if (visibility == VISIBLE) {
                return
            }
            show()
            fadeIn()
        }
    }

    private fun hideEmptyView() {
        binding.emptyView.apply {
            hide()
            fadeOut()
        }
    }

    private fun hideProgress() {
        binding.progress.apply { hide() }
    }

    private fun showProgress() {
        binding.progress.apply { show() }
    }

    private fun showRecyclerView() {
        binding.recyclerView.apply {
            // The view is only faded in and scrolled to the top when it first becomes visible.
            // Later Success renders keep the current scroll position.
            if (visibility == VISIBLE) {
                return
            }
            show()
            fadeIn()
            smoothScrollToPosition(0)
        }
    }

    /**
     * Each model is wrapped in a DocItem, then every item is tagged, and apply returns that same
     * list. For example, three models with viewType 1 yield three DocItems, each with viewType 1.
     */
    private fun List<DocModel>.toDocItems(viewType: Int): List<DocItem> {
        return this
            .map(::DocItem)
            .apply { forEach { it.viewType = viewType } }
    }


}

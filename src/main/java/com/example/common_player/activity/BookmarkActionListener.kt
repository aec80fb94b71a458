/*
 * Maps each ProgressCallback event to a bookmark action: onStepStarted deletes, onStepFinished
 * opens a rename dialog, onStepError opens an options sheet and onProgressUpdate seeks. The
 * adapter is reached by casting listRef's element to BookmarkAdapter, and bookmarks is the list
 * handed to saveBookmarks. The two companion helpers update the recycler view and seek bar at the
 * same index.
 */
package com.example.common_player.activity

import android.content.Context
import android.text.TextUtils
import app.progress.BookmarkAdapter
import app.progress.OptionBottomSheet
import app.progress.ProgressCallback
import app.progress.RenameDialog2
import com.velvodor.fenster.bookmark.BookMarkDataItem
import kotlin.jvm.internal.Ref

/**
 * Handles bookmark actions: delete, rename, options and seek.
 */
class BookmarkActionListener(
    private val activity: CommonPlayerMainActivity,
    private val listRef: Ref.ObjectRef<*>,
    private val bookmarks: ArrayList<BookMarkDataItem>
) : ProgressCallback {

    companion object {
        /**
         * Tells both the adapter and the seek bar about the removal at index i; each step is
         * silently skipped when subtitleController2 or its view is null.
         */
        fun notifyBookmarkRemoved(activity: CommonPlayerMainActivity, i: Int) {
            activity.subtitleController2?.recyclerView?.adapter?.notifyItemRemoved(i)
            activity.subtitleController2?.seekBar?.removeBookmark(i)
        }

        /**
         * Renames the adapter item at i only when s is non-null and non-empty, but notifies a
         * change at i in every case.
         */
        fun applyBookmarkRename(
            ref: Ref.ObjectRef<*>,
            i: Int,
            activity: CommonPlayerMainActivity,
            s: String?
        ) {
            if (TextUtils.isEmpty(s).not()) {
                (ref.element as BookmarkAdapter?)?.list?.get(i)?.name = s!!
            }
            activity.subtitleController2?.recyclerView?.adapter?.notifyItemChanged(i)
        }
    }

    override fun onStepStarted(i: Int) {
        (listRef.element as BookmarkAdapter?)?.list?.removeAt(i)
        activity.controllerViewModel?.let { model ->
            val path = activity.videoList[activity.currentVideoIndex].file_path ?: return
            // The view updates run inside the lambda, so they happen only when saveBookmarks
            // invokes it.
            model.saveBookmarks(path, bookmarks) {
                notifyBookmarkRemoved(activity, i)
            }
        }
    }

    override fun onStepFinished(i: Int) {
        // The rename dialog is kept in activity.adsListener before it is shown; its callback
        // applies the entered name at index i.
        activity.adsListener = RenameDialog2(
            activity,
            onRename = { s -> applyBookmarkRename(listRef, i, activity, s) }
        )
        activity.adsListener?.show()
    }

    override fun onStepError(i: Int, context: Context) {
        // Out-of-range indices open no sheet; for example, i = 3 with 3 bookmarks returns here.
        if (i < 0 || i >= bookmarks.size) return
        activity.playerListener = OptionBottomSheet(context, this, i)
        activity.playerListener?.show()
    }

    /**
     * Seeks to the bookmark's position; does nothing when controllerViewModel is null.
     */
    override fun onProgressUpdate(position: Long) {
        activity.controllerViewModel?.seekTo(position)
    }
}

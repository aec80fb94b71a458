package com.simplemobiletools.filemanager.pro;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks from list rows to start a drag and to report that an item has been moved.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    /**
     * calls when item dragged
     */
    void onItemDragged();
}

/*
 * Declares one callback that is handed the integer position of a clicked item.
 */
package com.simplemobiletools.filemanager.pro;

public interface RecyclerItemClickListener {
    void onItemClickListener(int position);
}

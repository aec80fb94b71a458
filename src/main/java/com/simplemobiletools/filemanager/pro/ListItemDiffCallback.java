/*
 * Compares two FileItem lists for DiffUtil so that a RecyclerView updates only the rows that
 * differ.
 */
package com.simplemobiletools.filemanager.pro;

import androidx.recyclerview.widget.DiffUtil;

import com.simplemobiletools.commons.FileItem;

import java.util.List;

public class ListItemDiffCallback extends DiffUtil.Callback {

    private final List<FileItem> mOldEmployeeList;
    private final List<FileItem> mNewEmployeeList;

    public ListItemDiffCallback(List<FileItem> oldEmployeeList, List<FileItem> newEmployeeList) {
        this.mOldEmployeeList = oldEmployeeList;
        this.mNewEmployeeList = newEmployeeList;
    }

    @Override
    public int getOldListSize() {
        return mOldEmployeeList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewEmployeeList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two items count as the same entry when their hashCode values are equal.
        return (mOldEmployeeList.get(oldItemPosition).hashCode() == (mNewEmployeeList.get(newItemPosition).hashCode()));
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final FileItem employee = mOldEmployeeList.get(oldItemPosition);
        final FileItem otherEmployee = mNewEmployeeList.get(newItemPosition);
        // Only the path is compared, so a change in any other field does not mark the row as
        // changed.
        return employee.getPath().equals(otherEmployee.getPath());
    }



}

/*
 * Concrete binding for search_enegine_dialog. It maps the inflated tree into a five-slot array and
 * passes the typed views to the abstract parent. The layout has no variables or observed fields,
 * so the binding cycle tracks only a single dirty flag. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set. Every
 * access to the flag is synchronized on the binding.
 */
package com.velvatra.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public class SearchEnegineDialogBindingImpl extends SearchEnegineDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 through 4 of the bindings array. Slot 0 is reserved for the
        // root frame, which has no entry here.
        sViewsWithIds.put(AppResources.id.layout, 1);
        sViewsWithIds.put(AppResources.id.search_engine_rv, 2);
        sViewsWithIds.put(AppResources.id.cancel, 3);
        sViewsWithIds.put(AppResources.id.confirm, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public SearchEnegineDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the array length: the root's slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchEnegineDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table: slot 3 is cancel, slot 4 is confirm, slot 1 is the
        // constraint layout and slot 2 is the recycler view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // This clears the tag on the root frame after mapping. setRootTag then records this
        // binding on the root view so the binding can be found from that view later.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Field initializers ran once super returned, so this call changes the flag from all ones
        // to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound here. Clearing the flag to 0 makes hasPendingBindings return false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

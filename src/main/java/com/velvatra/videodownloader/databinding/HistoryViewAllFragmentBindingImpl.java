/*
 * Implements the history list binding: the static sViewsWithIds table feeds mapBindings, which
 * walks the inflated tree and fills a thirteen-slot array that the constructor casts into the
 * typed fields of the base class. The layout has no variables or expressions, so the binding
 * lifecycle reduces to a dirty flag: the constructor calls invalidateAll, which sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set. Flag access is synchronized on the instance because a rebind may run on a different thread
 * from the one that invalidates.
 */
package com.velvatra.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public class HistoryViewAllFragmentBindingImpl extends HistoryViewAllFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the twelve
        // ids fill slots 1 to 12 and mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.toolbar, 1);
        sViewsWithIds.put(AppResources.id.img_back, 2);
        sViewsWithIds.put(AppResources.id.title, 3);
        sViewsWithIds.put(AppResources.id.menu, 4);
        sViewsWithIds.put(AppResources.id.historySearchBar, 5);
        sViewsWithIds.put(AppResources.id.searchEngine, 6);
        sViewsWithIds.put(AppResources.id.edSearchEngine, 7);
        sViewsWithIds.put(AppResources.id.searchCancel, 8);
        sViewsWithIds.put(AppResources.id.native_ad_downloader2, 9);
        sViewsWithIds.put(AppResources.id.rv_history_view_all, 10);
        sViewsWithIds.put(AppResources.id.suggestions_rv, 11);
        sViewsWithIds.put(AppResources.id.history_zrp, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HistoryViewAllFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor, as that constructor reads the views
        // out of the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HistoryViewAllFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from the slot given in sViewsWithIds, for example edSearchEngine
        // from slot 7 and toolbar from slot 1, in the order of the base constructor's parameters;
        // zero local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 holds the layout root, kept here rather than in a public field of the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the data binding layout processing put on the root, so the view no longer
        // carries that marker once bound.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup of the binding from the view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist to track separately; the field
                // starts with all bits set and is narrowed to this bit here.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that ends in executeBindings rather than running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers so a concurrent invalidate or execute is
            // seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change that requires a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no binding expressions exist to evaluate;
            // afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for search_suggestion_list_item_for_recyclerview. It maps the item tree into
 * five slots, keeps the root ConstraintLayout in rootLayout, and passes the four child views to
 * the abstract parent. There are no variables or observed fields, so the binding cycle comes down
 * to one dirty flag guarded by the binding's lock. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.velvatra.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public class SearchSuggestionListItemForRecyclerviewBindingImpl extends SearchSuggestionListItemForRecyclerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 4 are assigned in this order, and the constructor's casts rely on it.
        // Slot 0 is the root layout.
        sViewsWithIds.put(AppResources.id.put_in_search_box, 1);
        sViewsWithIds.put(AppResources.id.suggest, 2);
        sViewsWithIds.put(AppResources.id.suggest_search, 3);
        sViewsWithIds.put(AppResources.id.add_item, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchSuggestionListItemForRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 5 covers the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchSuggestionListItemForRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters rather than the slots: slot 4 is addItem,
        // slot 1 is putInSearchBox, slot 2 is suggest and slot 3 is suggestSearch.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the root layout's tag once mapping is done. setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag goes from all ones to 1, so a rebind is pending from the moment the binding is
        // created.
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
            // No expressions are bound, so resetting the flag to 0 is all this pass does.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for search_engine_item that maps a three-slot view array onto the parent's
 * fields. The root constraint layout sits in slot 0 and doubles as mainLayout, so this class keeps
 * no separate root field. With no variables to bind, the only state is a dirty flag under the
 * binding's lock. The constructor and invalidateAll set the flag to 1, and executeBindings resets
 * it to 0.
 */
package com.velvatra.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public class SearchEngineItemBindingImpl extends SearchEngineItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the two child ids take slots 1 and 2.
        sViewsWithIds.put(AppResources.id.imageView, 1);
        sViewsWithIds.put(AppResources.id.name, 2);
    }

    public SearchEngineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 3 is the root plus imageView and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchEngineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table: slot 1 is the image view, slot 0 is the root layout
        // passed in as mainLayout, and slot 2 is the name text view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // mainLayout is the root, so this clears the root's own tag before setRootTag stores this
        // binding on it.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // This moves the flag from all ones to 1 and requests the first rebind. hasPendingBindings
        // stays true until executeBindings runs.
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
            // Clearing the flag is the whole binding pass, because the layout binds no
            // expressions.
            mDirtyFlags = 0;
        }
    }
}

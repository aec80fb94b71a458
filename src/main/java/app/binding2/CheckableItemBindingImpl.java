/*
 * Concrete binding for the checkable row. At construction, mapBindings walks the inflated tree
 * once and puts the root in slot 0 and each id in sViewsWithIds in its numbered slot. The
 * constructor then casts those slots and hands them to the base constructor. The layout binds no
 * variables, so the dirty-flag cycle is minimal: invalidateAll sets one bit and requests a rebind,
 * hasPendingBindings reports whether any bit is set, and executeBindings only clears the flags.
 * Every access to dirtyFlags is made under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.example.resources.R;

public class CheckableItemBindingImpl extends CheckableItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. These numbers must agree with the
     * indices the second constructor casts; for example, the id stored with 3 becomes checkBox and
     * the one stored with 7 becomes actionIcon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the invalidateAll call at the end of construction narrows it to
     * bit 0.
     */
    public long dirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.O, 1);
        sViewsWithIds.put(R.id.N, 2);
        sViewsWithIds.put(R.id.q, 3);
        sViewsWithIds.put(R.id.v0, 4);
        sViewsWithIds.put(R.id.t0, 5);
        sViewsWithIds.put(R.id.D0, 6);
        sViewsWithIds.put(R.id.A, 7);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public CheckableItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 8 is the slot count: the root plus the seven ids registered above. Adding a view needs
        // both a new map entry and a larger count, or its slot index falls outside the array.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }
    public CheckableItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Zero local fields matches onFieldChange below, which never asks for a rebind.
        super(_bindingComponent, _root, 0
                , (CheckBox) _bindings[3]
                , (AppCompatImageView) _bindings[7]
                , (ShapeableImageView) _bindings[2]
                , (ShapeableImageView) _bindings[1]
                , (TextView) _bindings[5]
                , (ConstraintLayout) _bindings[4]
                , (TextView) _bindings[6]
        );
        this.mboundView0 = (LinearLayout) _bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(_root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no variables there is no view content to update.
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Concrete item_header binding that maps a seven-slot array, slot 0 for the root ConstraintLayout
 * kept in rootLayout and slots 1 to 6 from the ID table, and passes the six child views to the
 * base constructor in field order. No layout variables are bound: construction sets the dirty flag
 * and requests a rebind, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public class ItemHeaderBindingImpl extends ItemHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final ConstraintLayout rootLayout
;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    static {
        // Slot numbers follow this table rather than field order: title is slot 3 and subtitle
        // slot 2, action one slot 4, action two slot 6 and action three slot 5.
        sViewsWithIds.put(R.id.leading_icon, 1);
        sViewsWithIds.put(R.id.header_subtitle, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.header_action_one, 4);
        sViewsWithIds.put(R.id.header_action_three, 5);
        sViewsWithIds.put(R.id.header_action_two, 6);
    }

    public ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Seven slots: the root at 0 plus the six IDs above.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7,
            sIncludes, sViewsWithIds));
    }

    public ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Example: header_title maps to 3, so bindings[3] becomes titleText, the second argument;
        // header_action_two maps to 6, so bindings[6] becomes actionIconTwo.
        super(bindingComponent, rootView, 0,
            (AppCompatImageView) bindings[1]
            ,(TextView) bindings[3]
            ,(TextView) bindings[2]
            ,(AppCompatImageView) bindings[4]
            ,(AppCompatImageView) bindings[6]
            ,(AppCompatImageView) bindings[5]
            );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Marks the binding dirty so the first rebind pass runs.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and reports it as set without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire bind step; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}

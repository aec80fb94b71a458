/*
 * Concrete binding for the layout whose IDs are frame_list_title and frame_list_recycler, built on
 * the TextInputBinding base type. Mapping fills a three-slot array: slot 0 is the root FrameLayout
 * kept in rootLayout, slot 1 the title text view and slot 2 the RecyclerView, and the last two go
 * to the base constructor. Construction marks the binding dirty, and executeBindings only clears
 * the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrera.notelib.R;

public class FrameListBindingImpl extends TextInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final FrameLayout rootLayout
;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    static {
        // Slot numbers must line up with the casts in the three-argument constructor; swapping
        // them would cast the RecyclerView to AppCompatTextView and throw at construction.
        sViewsWithIds.put(R.id.frame_list_title, 1);
        sViewsWithIds.put(R.id.frame_list_recycler, 2);
    }

    public FrameListBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Three slots: the root plus the two IDs above.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3,
            sIncludes, sViewsWithIds));
    }

    public FrameListBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The title view and the RecyclerView are passed in this order, matching the base
        // constructor's parameters.
        super(bindingComponent, rootView, 0,
            (AppCompatTextView) bindings[1]
            ,(RecyclerView) bindings[2]
            );
        // views
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Marks the binding dirty and requests the first rebind.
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
            // Non-zero dirtyFlags means a rebind is pending; it starts at -1 and invalidateAll
            // sets it to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and reports it as set; no variable is stored or read.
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
            this.dirtyFlags = 0;
        }
    }
}

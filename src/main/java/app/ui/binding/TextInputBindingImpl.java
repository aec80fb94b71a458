/*
 * Concrete text_input binding. The two-argument constructor maps a five-slot array, slot 0 for the
 * root ConstraintLayout kept in rootLayout and slots 1 to 4 from the ID table, then passes title,
 * subtitle, EditText and hint to the base constructor. No variables are bound, so the dirty flag
 * set at construction is only cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public class TextInputBindingImpl extends TextInputBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final ConstraintLayout rootLayout
;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    static {
        // Slot order differs from field order: hint is slot 1, the EditText 2, title 3 and
        // subtitle 4.
        sViewsWithIds.put(R.id.text_input_hint, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.text_input_title, 3);
        sViewsWithIds.put(R.id.text_input_subtitle, 4);
    }

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Five slots: the root plus the four IDs above.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5,
            sIncludes, sViewsWithIds));
    }

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Example: text_input_title maps to 3, so bindings[3] becomes titleText, the first
        // argument; editText maps to 2, so bindings[2] becomes inputText.
        super(bindingComponent, rootView, 0,
            (TextView) bindings[3]
            ,(TextView) bindings[4]
            ,(EditText) bindings[2]
            ,(TextView) bindings[1]
            );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // Clearing the flag is the whole bind step; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}

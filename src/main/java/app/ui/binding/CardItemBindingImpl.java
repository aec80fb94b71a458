/*
 * Concrete card_item binding that resolves its views from the inflated tree and tracks whether a
 * rebind is pending. The two-argument constructor maps views into a two-slot array, slot 0 for the
 * root card and slot 1 for the view with ID card_icon, then the second constructor passes them to
 * the base class. There are no layout variables, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public class CardItemBindingImpl extends CardItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to array slots for mapBindings; slot 0 is kept for the root, so IDs start at
     * 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.card_icon, 1);
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Two slots: the root plus the one ID in the table above.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2,
            sIncludes, sViewsWithIds));
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0,
            (AppCompatImageView) bindings[1]
            ,(CardView) bindings[0]
            );
        // views
        this.card.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(rootView);
        // Marks the binding dirty and requests a rebind so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; both the initial -1 and this 1 do.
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
        // Accepts any variable ID and reports it as set without storing anything; executeBindings
        // reads no variables.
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
            // Clearing the flag is the whole bind step, after which hasPendingBindings returns
            // false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}

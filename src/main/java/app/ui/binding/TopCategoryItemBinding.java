/*
 * Gives typed access to the four views of one category chip. mapBindings fills a four-slot array,
 * with slot 0 holding the FrameLayout root and slots 1 to 3 coming from sViewsWithIds. The private
 * constructor then casts each slot into its field. The binding has no variables, so a rebind only
 * sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

/**
 * Data binding for top_category_item: one chip of the notes category bar, a name or the edit icon in a tinted container; no variables.
 */
public class TopCategoryItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public final LinearLayout container;
    public final TextView buttonName;
    public final ImageView edit;
    /**
     * -1 marks the binding as pending until invalidateAll sets 1 and executeBindings clears it.
     * Every read and write holds the lock on this.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers must match the private constructor's indices: category_container fills
        // container at 1, button_name fills buttonName at 2, and edit_category fills edit at 3.
        sViewsWithIds.put(R.id.category_container, 1);
        sViewsWithIds.put(R.id.button_name, 2);
        sViewsWithIds.put(R.id.edit_category, 3);
    }

    public TopCategoryItemBinding(DataBindingComponent bindingComponent, View rootView) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4,
            sIncludes, sViewsWithIds));
    }

    private TopCategoryItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.container = (LinearLayout) bindings[1];
        this.buttonName = (TextView) bindings[2];
        this.edit = (ImageView) bindings[3];
        // Clears the root's tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @NonNull
    public static TopCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup _container, boolean _attaching) {
        return inflateWithComponent(inflater, _container, _attaching, DataBindingUtil.getDefaultComponent());
    }

    public static TopCategoryItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup _container, boolean _attaching, @Nullable Object _bindingComponent) {
        // The cast relies on top_category_item being created as this class.
        return (TopCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_category_item, _container, _attaching, _bindingComponent);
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
        // Returns true for any id, since there is no variable to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; clearing the flags ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Concrete data binding that fills TripleFrameBinding's frames from a three-slot array built by
 * mapBindings. It binds no variables. mDirtyFlags only records whether invalidateAll has requested
 * a rebind that executeBindings has not yet run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.example.resources.R;


public class TripleFrameLayoutBinding extends TripleFrameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The table maps R.id.e0 to slot 1 and R.id.l to slot 2. Slot 0 is the root view itself.
        sViewsWithIds.put(R.id.e0, 1);
        sViewsWithIds.put(R.id.l, 2);
    }

    public long mDirtyFlags = -1L;


    public TripleFrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of binding slots: the root plus the two IDs listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TripleFrameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // leftFrame gets slot 2 (R.id.l), centerFrame gets slot 0 (the root), and rightFrame gets
        // slot 1 (R.id.e0). The layout root must therefore be a FrameLayout.
        super(
                bindingComponent,
                root,
                0,
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[0],
                (FrameLayout) bindings[1]);
        // centerFrame is the root, so this clears the root's binding tag before setRootTag stores
        // this binding there.
        this.centerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Accepts every variable ID without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

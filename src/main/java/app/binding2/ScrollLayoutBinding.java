/*
 * Concrete data binding for the views declared by RecyclerLayoutBinding. The two-argument
 * constructor has mapBindings collect fifteen views into an array, placing views found by ID
 * according to sViewsWithIds. The second constructor then casts each slot to its field. No
 * variables are bound; the dirty-flag methods only track whether a rebind has been requested since
 * the last executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.resources.R;


public class ScrollLayoutBinding extends RecyclerLayoutBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view ID to its slot in the bindings array. Slots 0 to 2 are not listed here;
     * mapBindings fills them from the views' binding tags. For example, R.id.z goes to slot 11,
     * which the constructor casts to TextView and passes as titleView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.L0, 3);
        sViewsWithIds.put(R.id.c1, 4);
        sViewsWithIds.put(R.id.q0, 5);
        sViewsWithIds.put(R.id.p0, 6);
        sViewsWithIds.put(R.id.b1, 7);
        sViewsWithIds.put(R.id.a1, 8);
        sViewsWithIds.put(R.id.Z0, 9);
        sViewsWithIds.put(R.id.u0, 10);
        sViewsWithIds.put(R.id.z, 11);
        sViewsWithIds.put(R.id.g0, 12);
        sViewsWithIds.put(R.id.X, 13);
        sViewsWithIds.put(R.id.V, 14);
    }

    /**
     * A nonzero value means a rebind is pending. The constructor's invalidateAll sets it to 1, and
     * executeBindings clears it to 0. It is read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollRoot;

    public ScrollLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the array length, one slot per mapped view, covering the highest index, 14, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ScrollLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[11],
                (LinearLayout) bindings[14],
                (Group) bindings[13],
                (FrameLayout) bindings[12],
                (RecyclerView) bindings[6],
                (TextView) bindings[5],
                (RecyclerView) bindings[10],
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[2],
                (View) bindings[3],
                (RecyclerView) bindings[9],
                (TextView) bindings[8],
                (View) bindings[7],
                (View) bindings[4]);
        // Slot 0 is the layout root, so the root must be a ScrollView or this cast fails.
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the binding markers that mapBindings read from the root and the two tagged
        // frames. setRootTag then stores this binding on the root.
        this.scrollRoot.setTag(null);
        this.listFrame.setTag(null);
        this.footerFrame.setTag(null);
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
        // Accepts any variable ID and stores nothing, since the binding has no variables.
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
        // The local field count is 0, so there are no observable fields whose changes could be
        // reported.
        return false;
    }
}

/*
 * Connects a VideoQueueViewModel to the list layout's RecyclerView. The model exposes its adapter,
 * item touch helper and layout manager as ObservableFields. setViewModel and changes in those
 * fields set bits in mDirtyFlags. A later executeBindings call takes a snapshot of the bits,
 * re-reads only the affected fields, re-registers listeners on them and pushes the values into the
 * RecyclerView. Bit 0x10, set by invalidateAll, forces all three to be applied again.
 */
package player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemListAdapter;
import app.ui.binding3.RecyclerBindings;
import bindingids.BR;
import com.example.common_player.R;
import ui.viewmodel.VideoQueueViewModel;

public class ListLayoutBindingImpl extends ListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the LinearLayout and ImageView are found by ID; the RecyclerView in slot 1 has a
        // binding expression and is located through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_linear_layout, 2);
        sViewsWithIds.put(R.id.list_image_view, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves listener slots 0, 1 and 2 for the adapter, touch
        // helper and layout manager fields; bindings[1] feeds the recyclerView parameter even
        // though that parameter comes last.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that the mapping step used to find the RecyclerView.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside all three masks tested in executeBindings (0x19, 0x1a, 0x1c),
                // so a full invalidate rebinds the adapter, touch helper and layout manager.
                mDirtyFlags = 0x10L;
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
        // Only the viewModel variable is known here; any other id returns false, which tells the
        // caller the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((VideoQueueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoQueueViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every executeBindings mask, so a new model, including null, re-reads
            // all three fields and re-registers their listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These local field ids match the slots passed to updateRegistration in
                // executeBindings: 0 is the adapter, 1 the touch helper and 2 the layout manager.
                // Unknown ids report no change.
                return onAdapterChange((ObservableField) object, fieldId);
            case 1 :
                return onHelperChange((ObservableField) object, fieldId);
            case 2 :
                return onManagerChange((ObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onAdapterChange(ObservableField ViewModelAdapter, int fieldId) {
        // Only a whole-field notification counts. With BR._all the adapter bit 0x1 is set, and
        // returning true makes the base class schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHelperChange(ObservableField ViewModelTouchHelper, int fieldId) {
        // Same rule as onAdapterChange, but with bit 0x2, so only the touch helper branch runs
        // again.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onManagerChange(ObservableField ViewModelLayoutManager, int fieldId) {
        // Bit 0x4 selects only the layout manager branch. For example, a layout manager change
        // leaves dirtyFlags at 0x4, which matches 0x1c but neither 0x19 nor 0x1a.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags under the lock, then binds outside it; a
            // change that arrives mid-pass sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three branches see the same model even if setViewModel runs during the
        // pass.
        VideoQueueViewModel viewModel = this.viewModel;
        RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        ItemListAdapter viewModelAdapterGet = null;
        ItemTouchHelper viewModelTouchHelperGet = null;
        ObservableField viewModelAdapter = null;
        ObservableField viewModelTouchHelper = null;
        ObservableField viewModelLayoutManager = null;

        // 0x1f is the union of all five bits; when no bit is set, nothing is read or applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
                    // Registering a null field drops the previous listener in slot 0, so after a
                    // model swap the old adapter field is no longer watched.
                    updateRegistration(0, viewModelAdapter);

                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = (ItemListAdapter) viewModelAdapter.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.touchHelper
                        viewModelTouchHelper = viewModel.getTouchHelper();
                    }
                    updateRegistration(1, viewModelTouchHelper);

                    if (viewModelTouchHelper != null) {
                        // read viewModel.touchHelper.get()
                        viewModelTouchHelperGet = (ItemTouchHelper) viewModelTouchHelper.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                    }
                    updateRegistration(2, viewModelLayoutManager);

                    if (viewModelLayoutManager != null) {
                        // read viewModel.layoutManager.get()
                        viewModelLayoutManagerGet = (RecyclerView.LayoutManager) viewModelLayoutManager.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs whenever the adapter branch ran; a null model or a null field sets a null
            // adapter.
            this.recyclerView.setAdapter(viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // RecyclerBindings receives the touch helper, or null when the model or its field is
            // missing.
            RecyclerBindings.attachToRecyclerView(this.recyclerView, viewModelTouchHelperGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.recyclerView.setLayoutManager(viewModelLayoutManagerGet);
        }
    }
    /**
     * All bits are set at construction, so the binding reports pending work until the first
     * executeBindings; the constructor's invalidateAll replaces this value with 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel.touchHelper
        flag 2 (0x4L): viewModel.layoutManager
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

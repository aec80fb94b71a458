/*
 * Supplies a concrete binding over the ProgressLayoutBinding views in which no data is bound.
 * There are no observables and no variables, so a rebind only clears a pending flag. The
 * constructor maps views into a five-slot array, keeps slot 0 as customLayout and passes slots 1
 * to 4 to the base class.
 */
package player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;
import com.ixrovel.themelibrary.CustomRelativeLayout;

public class SeekPreviewBinding extends ProgressLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from these ids; slot 0 is not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h, 1);
        sViewsWithIds.put(R.id.W0, 2);
        sViewsWithIds.put(R.id.D, 3);
        sViewsWithIds.put(R.id.i, 4);
    }
    // views
    @NonNull
    public final CustomRelativeLayout customLayout;

    /**
     * Non-zero means a rebind is pending. The -1 start value becomes 1 when the constructor calls
     * invalidateAll.
     */
    public long pendingFlags = -1L;
    public SeekPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SeekPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        
        // The local field count is 0 because nothing is observed. Arguments follow the base
        // constructor's order (icon, progress bar, container, message), not slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[2]);
        this.customLayout = (CustomRelativeLayout) bindings[0];
        this.customLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Accepts any variable id and object and reports it as set, while storing nothing.
            return true;
    }

    @Override
    public void executeBindings() {
    // The only work is clearing the flag, which turns hasPendingBindings false after a rebind.
    synchronized(this) {
        pendingFlags = 0;
    }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }
}

/*
 * Looks up the progress layout's views for ProgressBinding and keeps the CustomRelativeLayout root
 * in its own field, since the base class does not expose it. There are no variables or
 * observables, so the only state is one dirty flag. invalidateAll sets it in the constructor,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;
import com.ixrovel.themelibrary.CustomRelativeLayout;

public class ProgressBindingImpl extends ProgressBinding {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slots 1 to 3 come from these ids and slot 0 is the tagged root. The constructor's casts depend
   * on this, for example slot 3 becoming textView.
   */
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.J1, 1);
    sparseIds.put(R.id.L1, 2);
    sparseIds.put(R.id.W0, 3);
  }

  // views
  public final CustomRelativeLayout mboundView0;

  public long mDirtyFlags = -1;

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots cover the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIds));
  }

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (com.ixrovel.themelibrary.CustomRelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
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
        mDirtyFlags = 0;
    }
  }
}

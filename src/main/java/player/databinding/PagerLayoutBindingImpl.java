/*
 * Maps the pager layout's views into the fields of PagerLayoutBinding and runs the data-binding
 * bookkeeping with nothing to bind. The constructor marks the binding dirty, and executeBindings
 * only clears the flag. Since no observables are registered, only invalidateAll makes
 * hasPendingBindings true again.
 */
package player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;

public class PagerLayoutBindingImpl extends PagerLayoutBinding {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Assigns the untagged views to slots 1 to 4; slot 0 is the tagged root, which becomes
   * container.
   */
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.H1, 1);
    sparseIds.put(R.id.B, 2);
    sparseIds.put(R.id.C1, 3);
    sparseIds.put(R.id.v1, 4);
  }

  public long mDirtyFlags = -1;

  public PagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIds));
  }

  public PagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because this layout has no observable expressions to register.
    super(bindingComponent, root, 0
        , (com.ixrovel.themelibrary.ui.CirclePageIndicator) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    // Only the root was found by tag, so it is the only view whose tag needs clearing.
    this.container.setTag(null);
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
        // Clearing the flag is the whole pass; no view values are set here.
        mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete data binding for that card layout, with no variables and no observed fields. The first
 * constructor maps the layout into a two-slot array, which the second constructor unpacks into the
 * card from slot 0 and the image from slot 1. mDirtyFlags tracks pending work: invalidateAll sets
 * it, hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simplemobiletools.commons.R;

public class CardImageDataBinding extends CardImageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts the view with ID R.id.s into slot 1 of the mapped array, which the second constructor
    // casts to the image view.
    sViewsWithIds.put(R.id.s, 1);
  }

  // dirty flag
  public long mDirtyFlags = -1L;

  public CardImageDataBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public CardImageDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count, which matches onFieldChange handling no fields.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
    );
    this.cardView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value makes hasPendingBindings report true until executeBindings resets it to
        // 0.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, yet any variableId is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

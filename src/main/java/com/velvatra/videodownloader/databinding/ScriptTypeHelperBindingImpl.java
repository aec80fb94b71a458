/*
 * Concrete binding for script_type_helper with no variables and no expressions. The constructor
 * collects the layout's views into an array by slot, passes four of them to the base class, keeps
 * the root frame, and then marks itself dirty. The dirty-flag methods keep ViewDataBinding's
 * rebind cycle working, but executeBindings has nothing to apply beyond clearing the flags.
 */
package com.velvatra.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public class ScriptTypeHelperBindingImpl extends ScriptTypeHelperBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved for
   * the root, so the four ids take slots 1 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(AppResources.id.cardScript, 1);
    sViewsWithIds.put(AppResources.id.scriptP, 2);
    sViewsWithIds.put(AppResources.id.scriptSize, 3);
    sViewsWithIds.put(AppResources.id.check_sign, 4);
  }

  @NonNull
  private final android.widget.FrameLayout rootFrame;

  public ScriptTypeHelperBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the slot count: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ScriptTypeHelperBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed by slot, not by put order: check_sign is in slot 4 but is the second view
    // argument, so each index here must match the slot numbers in the static block.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Slot 0 holds the layout's root frame; clearing its tag after mapping frees it, and
    // setRootTag then stores this binding on the root so it can be looked up from the view.
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so it replaces the all-ones starting value with the single
    // bit 0x1 before the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it right away.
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
      return variableSet;
  }

  /**
   * The base class was given a local field count of 0, so no observed field exists and no change
   * ever asks for a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, a pass only clears the flags, which makes hasPendingBindings return
      // false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  // All bits set: every binding starts out dirty
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

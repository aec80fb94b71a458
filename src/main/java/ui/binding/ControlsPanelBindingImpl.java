/*
 * Supplies the concrete binding for the controls layout. A static table maps thirty-nine view ids
 * to slot numbers, mapBindings fills a forty-slot array from the root, and the second constructor
 * hands the slots to the superclass in its declared field order. No variables are stored and no
 * fields are observed, so the rebinding cycle reduces to a dirty flag: the constructor sets it,
 * requestRebind schedules work, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvodor.fenster.R;

public class ControlsPanelBindingImpl extends ControlsPanelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array. Slots run from 1 to 39, so
    // slot 0 is left for mapBindings to fill from outside this table. For example, R.id.c maps to
    // 7, and bindings[7] becomes secondLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.w0, 1);
    sViewsWithIds.put(R.id.g, 2);
    sViewsWithIds.put(R.id.h, 3);
    sViewsWithIds.put(R.id.M0, 4);
    sViewsWithIds.put(R.id.r, 5);
    sViewsWithIds.put(R.id.m, 6);
    sViewsWithIds.put(R.id.c, 7);
    sViewsWithIds.put(R.id.o0, 8);
    sViewsWithIds.put(R.id.B0, 9);
    sViewsWithIds.put(R.id.u, 10);
    sViewsWithIds.put(R.id.f0, 11);
    sViewsWithIds.put(R.id.c0, 12);
    sViewsWithIds.put(R.id.d0, 13);
    sViewsWithIds.put(R.id.O0, 14);
    sViewsWithIds.put(R.id.e, 15);
    sViewsWithIds.put(R.id.T0, 16);
    sViewsWithIds.put(R.id.S0, 17);
    sViewsWithIds.put(R.id.j0, 18);
    sViewsWithIds.put(R.id.k0, 19);
    sViewsWithIds.put(R.id.l0, 20);
    sViewsWithIds.put(R.id.X, 21);
    sViewsWithIds.put(R.id.s0, 22);
    sViewsWithIds.put(R.id.q0, 23);
    sViewsWithIds.put(R.id.r0, 24);
    sViewsWithIds.put(R.id.P0, 25);
    sViewsWithIds.put(R.id.t0, 26);
    sViewsWithIds.put(R.id.H0, 27);
    sViewsWithIds.put(R.id.p0, 28);
    sViewsWithIds.put(R.id.m0, 29);
    sViewsWithIds.put(R.id.n0, 30);
    sViewsWithIds.put(R.id.e0, 31);
    sViewsWithIds.put(R.id.A, 32);
    sViewsWithIds.put(R.id.h0, 33);
    sViewsWithIds.put(R.id.i0, 34);
    sViewsWithIds.put(R.id.u0, 35);
    sViewsWithIds.put(R.id.v0, 36);
    sViewsWithIds.put(R.id.g0, 37);
    sViewsWithIds.put(R.id.E0, 38);
    sViewsWithIds.put(R.id.b0, 39);
  }

  public ControlsPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 40 is the length of the array and must exceed every slot in sViewsWithIds, or mapBindings
    // would write past its end.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  public ControlsPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 passed as local field count matches onFieldChange, which observes nothing. Each cast
    // throws ClassCastException if the view in that slot has another type.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[17]
        );
    // Clears the tag on the view in slot 0 once mapping is done. setRootTag then stores this
    // binding on the root so it can be found from the view later.
    this.firstLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written only under this object's lock, so a value set here is seen
    // by hasPendingBindings and executeBindings on other threads.
    synchronized(this) {
        mDirtyFlags = 1;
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

  /**
   * Returns true for any variableId and stores nothing, so setting a variable never triggers a
   * rebind.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to apply, so this only resets mDirtyFlags. hasPendingBindings then
   * reports false until the next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. Java runs this initializer after the superclass constructor but
   * before the rest of the constructor body, so invalidateAll in the constructor then narrows it
   * to 1. Either value makes hasPendingBindings true.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}

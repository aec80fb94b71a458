/*
 * Implements the concrete binding for item_card, which fills the superclass fields from one
 * mapBindings pass and tracks a single dirty flag. viewIdMap gives each child id a slot. Slot 0 is
 * the root, which becomes cardView, so no separate root field is kept. Construction clears the
 * root's tag, stores the binding on the root and schedules an initial rebind, whose
 * executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public class ItemCardBindingImpl extends ItemCardBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each slot here must match its cast position in the three-argument constructor; for
        // example, card_title_text at 11 becomes titleText through bindings[11]. The slot numbers
        // run from 1 to 12 without gaps.
        viewIdMap.put(R.id.card_root_layout, 1);
        viewIdMap.put(R.id.card_overlay_layout, 2);
        viewIdMap.put(R.id.card_value_text, 3);
        viewIdMap.put(R.id.card_label_text, 4);
        viewIdMap.put(R.id.card_content_layout, 5);
        viewIdMap.put(R.id.card_image_two, 6);
        viewIdMap.put(R.id.card_image_one, 7);
        viewIdMap.put(R.id.card_footer_layout, 8);
        viewIdMap.put(R.id.card_footer_text, 9);
        viewIdMap.put(R.id.card_subtitle_text, 10);
        viewIdMap.put(R.id.card_title_text, 11);
        viewIdMap.put(R.id.card_icon_image, 12);
    }

    public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots hold the 12 mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        // cardView is bindings[0], the root, so its tag is the one cleared before setRootTag
        // attaches this binding to the root.
        this.cardView.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-bits starting value is replaced by 1
        // and a rebind is requested.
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
        // Returns true from construction or invalidateAll until executeBindings resets the flag to
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, discards the value and reports it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

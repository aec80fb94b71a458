/*
 * Implements the concrete binding for content_main, which locates its views in one pass over the
 * inflated tree and keeps a dirty flag for pending rebinds. The static viewIdMap gives each view
 * id a slot in the array that mapBindings fills. The constructor casts those slots into the
 * superclass fields and keeps slot 0 as the root LinearLayout. After setup, invalidateAll marks
 * the binding dirty and requests a rebind; executeBindings later only clears the flag, since no
 * variables or expressions are bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public class ContentMainBindingImpl extends ContentMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot numbers are indices into the bindings array, and slot 0 is reserved for the root,
        // so ids start at 1. Each number must match the index cast in the three-argument
        // constructor; for example, R.id.icon_image at 9 becomes iconImage through bindings[9].
        viewIdMap.put(R.id.thumb_image, 1);
        viewIdMap.put(R.id.action_image, 2);
        viewIdMap.put(R.id.title_text, 3);
        viewIdMap.put(R.id.footer_text, 4);
        viewIdMap.put(R.id.status_text, 5);
        viewIdMap.put(R.id.subtitle_text, 6);
        viewIdMap.put(R.id.close_image, 7);
        viewIdMap.put(R.id.date_text, 8);
        viewIdMap.put(R.id.icon_image, 9);
        viewIdMap.put(R.id.time_text, 10);
        viewIdMap.put(R.id.photo_1, 11);
        viewIdMap.put(R.id.photo_2, 12);
        viewIdMap.put(R.id.photo_3, 13);
        viewIdMap.put(R.id.photo_4, 14);
        viewIdMap.put(R.id.photo_5, 15);
        viewIdMap.put(R.id.badge_image, 16);
        viewIdMap.put(R.id.list_view, 17);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ContentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 18 covers the 17 mapped ids in slots 1 to 17 plus the root in slot
        // 0. Adding an entry to viewIdMap needs a matching increase in this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    public ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable local fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.example.resources.RoundCornerImageView) bindings[11]
            , (com.example.resources.RoundCornerImageView) bindings[12]
            , (com.example.resources.RoundCornerImageView) bindings[13]
            , (com.example.resources.RoundCornerImageView) bindings[14]
            , (com.example.resources.RoundCornerImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Slot 0 is the layout's root, which mapBindings records apart from the id-mapped views.
        // The cast requires the root to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified the root during mapping; setRootTag then stores this
        // binding on the root view so it can be retrieved from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags field initializer, so the all-bits starting value is replaced
        // by 1 here and the first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, which invalidateAll, hasPendingBindings and
        // executeBindings share, and each of them touches it only inside this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, that is, from construction or invalidateAll
        // until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method reports success for every variableId and ignores the
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, so no observed field ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags and updates no view, so a rebind never overwrites what screen code
        // has set on the widgets.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

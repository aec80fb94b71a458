/*
 * Concrete note_editor binding that maps 31 view slots and passes them to the base constructor in
 * field order. Slot 0 is the root view, which becomes contentLayout; slots 1 to 30 come from the
 * ID table, so each field gets whatever slot its ID was given there, for example rootFrame takes
 * slot 30 from ad_container. No layout variables are bound: construction sets the dirty flag and
 * requests a rebind, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public class NoteEditorBindingImpl extends NoteEditorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    static {
        // Slot numbers are arbitrary but each must be used once and match the casts in the
        // three-argument constructor; a slot left out of this table stays null in the mapped
        // array.
        sViewsWithIds.put(R.id.delete_icon, 1);
        sViewsWithIds.put(R.id.more_icon, 2);
        sViewsWithIds.put(R.id.overflow_icon, 3);
        sViewsWithIds.put(R.id.pin_icon, 4);
        sViewsWithIds.put(R.id.share_icon, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.action_icon_one, 8);
        sViewsWithIds.put(R.id.input_body, 9);
        sViewsWithIds.put(R.id.input_title, 10);
        sViewsWithIds.put(R.id.action_row_two, 11);
        sViewsWithIds.put(R.id.icon_start, 12);
        sViewsWithIds.put(R.id.menu_icon_one, 13);
        sViewsWithIds.put(R.id.favorite_icon, 14);
        sViewsWithIds.put(R.id.action_row, 15);
        sViewsWithIds.put(R.id.lock_icon, 16);
        sViewsWithIds.put(R.id.play_icon, 17);
        sViewsWithIds.put(R.id.menu_icon_two, 18);
        sViewsWithIds.put(R.id.toolbar_row, 19);
        sViewsWithIds.put(R.id.icon_end, 20);
        sViewsWithIds.put(R.id.bottom_separator, 21);
        sViewsWithIds.put(R.id.separator_three, 22);
        sViewsWithIds.put(R.id.separator_two, 23);
        sViewsWithIds.put(R.id.separator_four, 24);
        sViewsWithIds.put(R.id.divider, 25);
        sViewsWithIds.put(R.id.separator_one, 26);
        sViewsWithIds.put(R.id.icon_top, 27);
        sViewsWithIds.put(R.id.action_icon_two, 28);
        sViewsWithIds.put(R.id.check_icon, 29);
        sViewsWithIds.put(R.id.ad_container, 30);
    }

    public NoteEditorBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // 31 slots: the root at 0 plus the 30 IDs, the highest slot being 30.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 31,
            sIncludes, sViewsWithIds));
    }

    public NoteEditorBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Casts are listed in the base constructor's parameter order; for example the third
        // argument, divider, is bindings[25] because R.id.divider maps to 25 above.
        super(bindingComponent, rootView, 0,
            (FrameLayout) bindings[30]
            ,(ImageView) bindings[27]
            ,(View) bindings[25]
            ,(ImageView) bindings[12]
            ,(AppCompatTextView) bindings[7]
            ,(LinearLayout) bindings[19]
            ,(ImageView) bindings[20]
            ,(TextView) bindings[6]
            ,(EditText) bindings[10]
            ,(EditText) bindings[9]
            ,(AppCompatImageView) bindings[8]
            ,(LinearLayout) bindings[15]
            ,(AppCompatImageView) bindings[28]
            ,(LinearLayout) bindings[11]
            ,(View) bindings[26]
            ,(View) bindings[23]
            ,(View) bindings[22]
            ,(AppCompatImageView) bindings[29]
            ,(ImageView) bindings[13]
            ,(ImageView) bindings[18]
            ,(LinearLayout) bindings[0]
            ,(ImageView) bindings[17]
            ,(ImageView) bindings[5]
            ,(ImageView) bindings[1]
            ,(View) bindings[24]
            ,(AppCompatImageView) bindings[3]
            ,(ImageView) bindings[4]
            ,(ImageView) bindings[16]
            ,(ImageView) bindings[14]
            ,(AppCompatImageView) bindings[2]
            ,(View) bindings[21]
            );
        // views
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(rootView);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero dirtyFlags means a rebind is pending; it starts at -1 and invalidateAll
            // sets it to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and reports it as set; nothing is stored, since no binding
        // expression reads variables.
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
            // Clearing the flag is the whole bind step, after which hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
}

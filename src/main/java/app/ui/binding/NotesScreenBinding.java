/*
 * Holds typed references to sixteen views of the notes home, found once when the binding is built.
 * The public constructor has mapBindings walk the view tree and fill a 17-slot array: index 0 is
 * the root, and 1 to 16 come from sViewsWithIds. The private constructor casts each slot into its
 * field. With no variables or observed fields, the rebind cycle only moves dirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

/**
 * Data binding for notes_screen: the notes home with its toolbar, category bar, notes grid, empty and lock states, the multi-select action bar and the add button; no variables.
 */
public class NotesScreenBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. The slot numbers must match the indices
     * read in the private constructor; for example, R.id.notes_rv maps to 7, which fills notesRv.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public final TextView toolbarTitle;
    public final ImageView searchNotes;
    public final ImageView notePro;
    public final ImageView menuButton;
    public final ImageView addNote;
    public final RecyclerView categoriesRv;
    public final RecyclerView notesRv;
    public final LinearLayout zrp;
    public final ImageView floatingAddButton;
    public final LinearLayout lockScreen;
    public final LinearLayout deleteBottomSheet;
    public final TextView moveNotes;
    public final TextView deleteNotes;
    public final TextView moreButton;
    public final View dimBackground;
    public final FrameLayout adContainer;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 1. Every read and write holds the lock on this.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sViewsWithIds.put(R.id.search_notes, 2);
        sViewsWithIds.put(R.id.note_pro, 3);
        sViewsWithIds.put(R.id.menu_button, 4);
        sViewsWithIds.put(R.id.add_note, 5);
        sViewsWithIds.put(R.id.categories_rv, 6);
        sViewsWithIds.put(R.id.notes_rv, 7);
        sViewsWithIds.put(R.id.zrp, 8);
        sViewsWithIds.put(R.id.floating_add_button, 9);
        sViewsWithIds.put(R.id.lock_screen, 10);
        sViewsWithIds.put(R.id.delete_bottom_sheet, 11);
        sViewsWithIds.put(R.id.move_notes, 12);
        sViewsWithIds.put(R.id.delete_notes, 13);
        sViewsWithIds.put(R.id.more_button, 14);
        sViewsWithIds.put(R.id.dim_background, 15);
        sViewsWithIds.put(R.id.ad_container, 16);
    }

    public NotesScreenBinding(DataBindingComponent bindingComponent, View rootView) {
        // 17 is one root slot plus the sixteen ids put in sViewsWithIds. The size must reach past
        // the highest slot, 16.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 17,
            sIncludes, sViewsWithIds));
    }

    private NotesScreenBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Zero local fields, so there are no observables for onFieldChange to track.
        super(bindingComponent, rootView, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.toolbarTitle = (TextView) bindings[1];
        this.searchNotes = (ImageView) bindings[2];
        this.notePro = (ImageView) bindings[3];
        this.menuButton = (ImageView) bindings[4];
        this.addNote = (ImageView) bindings[5];
        this.categoriesRv = (RecyclerView) bindings[6];
        this.notesRv = (RecyclerView) bindings[7];
        this.zrp = (LinearLayout) bindings[8];
        this.floatingAddButton = (ImageView) bindings[9];
        this.lockScreen = (LinearLayout) bindings[10];
        this.deleteBottomSheet = (LinearLayout) bindings[11];
        this.moveNotes = (TextView) bindings[12];
        this.deleteNotes = (TextView) bindings[13];
        this.moreButton = (TextView) bindings[14];
        this.dimBackground = (View) bindings[15];
        this.adContainer = (FrameLayout) bindings[16];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @NonNull
    public static NotesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup _container, boolean _attaching) {
        return inflateWithComponent(inflater, _container, _attaching, DataBindingUtil.getDefaultComponent());
    }

    public static NotesScreenBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup _container, boolean _attaching, @Nullable Object _bindingComponent) {
        // The cast relies on the data binding registry creating a NotesScreenBinding for
        // notes_screen.
        return (NotesScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notes_screen, _container, _attaching, _bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the single dirty bit and then calling requestRebind schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts and ignores every variable id, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written into the views here. Clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds ten observable fields of a VideoQueueViewModel to the views of the player layout, tracking
 * what changed with bits in dirtyFlags. An observable change arrives in onFieldChange, which
 * routes it by registration slot to an onChange method that sets one bit. setViewModel and
 * invalidateAll set broader bits, and each path ends by requesting a rebind. executeBindings then
 * takes and clears the bits, re-reads only the affected fields, re-registers listeners on them and
 * pushes the values into views through ViewBindings2 and TextViewBindings. Every read and write of
 * dirtyFlags happens inside a synchronized block on this object.
 */
package player.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.filter.BindingIds;
import app.ui.binding3.TextViewBindings;
import app.ui.binding3.ViewBindings2;

import com.example.common_player.R;
import com.example.common_player.controller.CustomController;
import com.ixrovel.themelibrary.CustomRelativeLayout;

import ui.viewmodel.VideoQueueViewModel;

public class PlayerLayoutBindingImpl extends PlayerLayoutBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots 9 through 18 of the bindings array. The constructor reads
        // each slot back by the same index, so an index here and its cast there must change
        // together. Slots 0 through 8 are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.H0, 9);
        sViewsWithIds.put(R.id.E0, 10);
        sViewsWithIds.put(R.id.F0, 11);
        sViewsWithIds.put(R.id.T0, 12);
        sViewsWithIds.put(R.id.v0, 13);
        sViewsWithIds.put(R.id.c, 14);
        sViewsWithIds.put(R.id.w, 15);
        sViewsWithIds.put(R.id.d, 16);
        sViewsWithIds.put(R.id.Z0, 17);
        sViewsWithIds.put(R.id.q1, 18);
    }
    // views
    @NonNull
    public final TextView mboundView5;
    /**
     * mboundView5 shows the title and mboundView7 the subtitle; both are held only in this class,
     * not among the base-class fields.
     */
    @NonNull
    public final TextView mboundView7;

    /**
     * Bits 0x1 through 0x200 mark the ten observables and match their registration slots 0 to 9.
     * 0x400 marks a new view model and 0x800 a full invalidation. The -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;
    public PlayerLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates nineteen slots, indices 0 to 18, matching the indices the other constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public PlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        
        // A local field count of 10 reserves registration slots 0 to 9 for the observables that
        // executeBindings passes to updateRegistration.
        super(bindingComponent, root, 10, (CustomRelativeLayout) bindings[14], (FrameLayout) bindings[16], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (ImageButton) bindings[15], (FrameLayout) bindings[2], (AppCompatImageView) bindings[13], (View) bindings[10], (CustomController) bindings[11], (PlayerView) bindings[9], (FrameLayout) bindings[8], (ImageView) bindings[3], (FrameLayout) bindings[0], (TextView) bindings[12], (Toolbar) bindings[1], (FrameLayout) bindings[17], (TextView) bindings[18]);
        // Clears the tags left on these views after mapBindings has located them; setRootTag then
        // marks the root with this binding.
        this.controlsLayout.setTag(null);
        this.bottomBar.setTag(null);
        this.backButtonContainer.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.adContainer.setTag(null);
        this.artwork.setTag(null);
        this.loadingContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes a value into every bound
        // view, even while mViewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough, because every mask in executeBindings includes it, so
                // each field is re-read and each view updated.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is handled. Any other id is ignored and reported back as
        // false.
        if (BindingIds.viewModel == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under this id.
            setViewModel((VideoQueueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoQueueViewModel ViewModel) {
        // 0x400 is in every mask, so a new model, or null, makes executeBindings re-read all ten
        // fields and move listeners to the new observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding that the viewModel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case must match the slot
        // that executeBindings uses for that observable. An unknown slot returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAnimation((ObservableField<Animation>) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 3 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeThumbnail((ObservableField<Bitmap>) object, fieldId);
            case 8 :
                return onChangeLocked((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeDuration((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAnimation(ObservableField<Animation> AnimationField, int fieldId) {
        // Only a whole-object change (BindingIds._all) sets the bit, and returning true asks the
        // base class to schedule a rebind. Any other field id returns false and is ignored. The
        // other onChange methods follow the same pattern, each with its own bit.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(ObservableBoolean VisibleField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgress(ObservableInt ProgressField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean LoadingField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(ObservableBoolean EnabledField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThumbnail(ObservableField<Bitmap> ThumbnailField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLocked(ObservableBoolean LockedField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDuration(ObservableInt DurationField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them in one locked step. A change that arrives while views are
        // being updated sets a fresh bit and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoQueueViewModel viewModel = mViewModel;
        int progress;
        boolean loading;
        String title;
        String subtitle;
        boolean enabled;
        Bitmap thumbnail;
        int duration;
        boolean visible;
        boolean locked;
        Animation animation;

        // 0xfff covers all twelve bits. When nothing is dirty, every local gets its default and no
        // view below is touched.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each mask is the field's own bit plus 0x400 and 0x800. For example, a title change
            // sets 0x10: 0x10 & 0xc10 is non-zero, so the title is re-read, while 0x10 & 0xc01 is
            // zero, so animation keeps its null default.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<Animation> animationField = viewModel != null ? viewModel.getAnimation() : null;
                // Re-registering points slot 0's listener at the current model's observable, or
                // drops it when the field is null, so changes from a previous model stop arriving.
                updateRegistration(0, animationField);
                animation = animationField != null ? animationField.get() : null;
            } else {
                animation = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableBoolean visibleField = viewModel != null ? viewModel.getVisible() : null;
                updateRegistration(1, visibleField);
                // With no model or no field, booleans fall back to false, ints to 0 and objects to
                // null, and those defaults are what the views receive.
                visible = visibleField != null && visibleField.get();
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableInt progressField = viewModel != null ? viewModel.getProgress() : null;
                updateRegistration(2, progressField);
                progress = progressField != null ? progressField.get() : 0;
            } else {
                progress = 0;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableBoolean loadingField = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(3, loadingField);
                loading = loadingField != null && loadingField.get();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<String> titleField = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(4, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(5, subtitleField);
                subtitle = subtitleField != null ? subtitleField.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean enabledField = viewModel != null ? viewModel.getEnabled() : null;
                updateRegistration(6, enabledField);
                enabled = enabledField != null && enabledField.get();
            } else {
                enabled = false;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<Bitmap> thumbnailField = viewModel != null ? viewModel.getThumbnail() : null;
                updateRegistration(7, thumbnailField);
                thumbnail = thumbnailField != null ? thumbnailField.get() : null;
            } else {
                thumbnail = null;
            }
            // Same pattern for the two high observables: 0x100 | 0x400 | 0x800 gives 0xd00, and
            // 0x200 | 0x400 | 0x800 gives 0xe00.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableBoolean lockedField = viewModel != null ? viewModel.getLocked() : null;
                updateRegistration(8, lockedField);
                locked = lockedField != null && lockedField.get();
            } else {
                locked = false;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableInt durationField = viewModel != null ? viewModel.getDuration() : null;
                updateRegistration(9, durationField);
                duration = durationField != null ? durationField.get() : 0;
            } else {
                duration = 0;
            }
        } else {
            visible = false;
            duration = 0;
            locked = false;
            progress = 0;
            loading = false;
            title = null;
            subtitle = null;
            enabled = false;
            thumbnail = null;
            animation = null;
        }

        // Each view update uses the same mask that computed its value, so a default set in a
        // skipped branch never reaches a view. Here locked drives the visibility of
        // controlsLayout.
        if ((dirtyFlags & 0xd00L) != 0) {
            ViewBindings2.setVisible(this.controlsLayout, locked);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewBindings2.setVisible(this.bottomBar, loading);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindings2.setVisible(this.backButtonContainer, enabled);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindings.setText(this.mboundView5, title);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindings.setText(this.mboundView7, subtitle);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // progress is passed as the background color value of adContainer; duration is used
            // the same way for the toolbar below.
            ViewBindings2.setBackgroundColor(this.adContainer, progress);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // artwork takes three bindings: visibility, bitmap and animation. Each has its own
            // mask, so a change to one leaves the other two untouched.
            ViewBindings2.setVisible(this.artwork, visible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ViewBindings2.setImageBitmap(this.artwork, thumbnail);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindings2.startAnimation(this.artwork, animation);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            ViewBindings2.setBackgroundColor(this.toolbar, duration);
        }
    }
}

/*
 * Binds a player controller layout to a ControllerViewModel. It holds the layout's views, watches
 * 43 observable values taken from the view model, and pushes their current values into view
 * visibility, text, image, background, height and tag. It also routes 27 click listeners to
 * view-model methods. Observable changes and setViewModel only set bits in mDirtyFlags under a
 * lock and ask for a rebind; executeBindings later takes and clears those bits and refreshes just
 * the views whose bits are set. Construction must end with invalidateAll, because the first pass
 * is the one that fills every value and attaches the click listeners.
 */
package player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;

import player.BR;

/**
 * Fills the view fields and mViewModel that it inherits from ControllerBinding and reads them
 * during binding. It implements ClickHandler so the ClickListenerImpl objects it creates can hand
 * clicks back together with their numeric id. Views that ControllerBinding does not expose are
 * kept in the mboundViewN fields, where N is the slot index of that view in the bindings array.
 */
public class ControllerBindingImpl extends ControllerBinding implements callback.ClickListenerImpl.ClickHandler {

    /**
     * No included layouts are declared, so mapBindings receives null as the include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that mapBindings must find by their view id instead of by a slot tag, giving
     * each a slot number past the last tagged slot, which is 60.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. The three entries push the highest slot to 63, which
        // is why the first constructor asks mapBindings for 64 slots.
        sViewsWithIds = new SparseIntArray();
        // backgroundImage lands in slot 61, which the second constructor passes to the superclass
        // as its eleventh view, cast to ImageView.
        sViewsWithIds.put(R.id.backgroundImage, 61);
        // controllerLayout lands in slot 62, the fifteenth view passed to the superclass, cast to
        // ConstraintLayout, so the layout must use that type there.
        sViewsWithIds.put(R.id.controllerLayout, 62);
        // overlayLayout lands in slot 63, the sixteenth view passed to the superclass. None of the
        // three by-id slots gets a setTag(null) call in the second constructor.
        sViewsWithIds.put(R.id.overlayLayout, 63);
    }
    // views
    @NonNull
    public final android.view.View mboundView1;
    /**
     * Visibility follows the value of getRewindVisible, tracked as local field 26 and bit
     * 0x4000000L.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView17;
    /**
     * Gets its image resource from the int in getScreenshotIcon (field 27). No click listener is
     * attached to it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView18;
    /**
     * Shares getSeekBarVisible (field 25) with mboundView34; both visibilities are written in the
     * same block from one read value.
     */
    @NonNull
    public final android.widget.TextView mboundView19;
    @NonNull
    public final android.widget.LinearLayout mboundView20;
    /**
     * Its background resource comes from the int in getLockColor (field 16).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView21;
    /**
     * Shares getTimeVisible (field 9) with mboundView25, written together in one block.
     */
    @NonNull
    public final android.widget.TextView mboundView22;
    @NonNull
    public final android.widget.LinearLayout mboundView23;
    /**
     * Bound twice: getRotateColor (field 36) sets its background and getRotateIcon (field 34) sets
     * its image. Because the two sit in separate blocks, a change to one never rewrites the other.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView24;
    @NonNull
    public final android.widget.TextView mboundView25;
    /**
     * Visibility follows getNextVisible (field 6).
     */
    @NonNull
    public final android.widget.LinearLayout mboundView26;
    /**
     * Visibility follows getPrevVisible (field 5); no listener is attached.
     */
    @NonNull
    public final android.widget.TextView mboundView27;
    /**
     * Visibility follows getForwardVisible (field 13).
     */
    @NonNull
    public final android.widget.LinearLayout mboundView28;
    /**
     * Background resource comes from getLockIcon (field 15).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView29;
    /**
     * Visibility follows getTitleVisible (field 19).
     */
    @NonNull
    public final android.widget.TextView mboundView30;
    /**
     * One of six views whose visibility follows getControlsShown (field 12).
     */
    @NonNull
    public final android.widget.LinearLayout mboundView31;
    /**
     * Visibility follows getRotateButtonVisible (field 18).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView32;
    @NonNull
    public final android.widget.LinearLayout mboundView33;
    @NonNull
    public final android.widget.TextView mboundView34;
    /**
     * Background resource comes from getTouchIcon (field 40).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView35;
    @NonNull
    public final android.widget.LinearLayout mboundView36;
    /**
     * Visibility follows getLockedSeekVisible (field 23).
     */
    @NonNull
    public final android.widget.TextView mboundView37;
    @NonNull
    public final android.widget.LinearLayout mboundView39;
    /**
     * Visibility follows getHeaderVisible (field 0).
     */
    @NonNull
    public final android.widget.TextView mboundView40;
    /**
     * Bound twice: getMoreIcon (field 14) sets its background and getSpeedLabel (field 30) sets
     * its text, each in its own block.
     */
    @NonNull
    public final android.widget.TextView mboundView41;
    /**
     * Visibility follows getUnlockVisible (field 24).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView52;
    /**
     * Visibility follows getBackEnabled (field 38).
     */
    @NonNull
    public final com.ixrovel.themelibrary.CustomRelativeLayout mboundView59;
    /**
     * Visibility follows getPlayerReady (field 28).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView60;
    // listeners
    public final android.view.View.OnClickListener mOnBackClickListener;
    /**
     * Carries id 14 and is attached to mboundView39, so its clicks run onSpeedLabelClick.
     */
    public final android.view.View.OnClickListener mOnHideClickListener;
    /**
     * Carries id 1 and is attached to qualityText; handleViewClick answers id 1 with onExo.
     */
    public final android.view.View.OnClickListener mOnPlayClickListener;
    /**
     * Carries id 15 and is attached to rotateButton; id 15 runs cycleScaleMode.
     */
    public final android.view.View.OnClickListener mOnCloseClickListener;
    /**
     * Carries id 27 and is attached to mboundView60; the method it reaches is the one called in
     * case 27.
     */
    public final android.view.View.OnClickListener mOnCastClickListener;
    public final android.view.View.OnClickListener mOnPrevClickListener;
    /**
     * Carries id 24 and is attached to brightnessIcon; id 24 runs applyOrientation.
     */
    public final android.view.View.OnClickListener mOnSeekClickListener;
    /**
     * Carries id 12 and is attached to mboundView33; id 12 runs rotateScreen.
     */
    public final android.view.View.OnClickListener mOnRotateClickListener;
    public final android.view.View.OnClickListener mOnForwardClickListener;
    /**
     * Carries id 13 and is attached to mboundView36; id 13 runs onBackgroundPlayClicked.
     */
    public final android.view.View.OnClickListener mOnShareClickListener;
    /**
     * Carries id 25 and is attached to totalTime; id 25 runs onForward10Clicked.
     */
    public final android.view.View.OnClickListener mOnNextClickListener;
    public final android.view.View.OnClickListener mOnRewindClickListener;
    public final android.view.View.OnClickListener mOnSettingsClickListener;
    /**
     * Carries id 10 and is attached to mboundView28; id 10 runs confirmAbRepeat.
     */
    public final android.view.View.OnClickListener mOnSpeedClickListener;
    /**
     * Carries id 18 and is attached to volumeIcon; id 18 runs enterPip.
     */
    public final android.view.View.OnClickListener mOnCaptionClickListener;
    /**
     * Carries id 5 and is attached to playbackIcon; id 5 runs lockControls.
     */
    public final android.view.View.OnClickListener mOnLockClickListener;
    public final android.view.View.OnClickListener mOnLockToggleClickListener;
    /**
     * Carries id 23 and is attached to forwardButton; id 23 runs toggleMirror.
     */
    public final android.view.View.OnClickListener mOnInfoClickListener;
    /**
     * Carries id 4 and is attached to thumbnail; id 4 runs onAbRepeatToggle.
     */
    public final android.view.View.OnClickListener mOnSubtitleClickListener;
    /**
     * Carries id 16 and is attached to closeButton; id 16 runs hideControls.
     */
    public final android.view.View.OnClickListener mOnTapClickListener;
    /**
     * Carries id 20 and is attached to nextButton; id 20 runs moreOptions.
     */
    public final android.view.View.OnClickListener mOnSizeClickListener;
    /**
     * Carries id 3 and is attached to elapsedTime; id 3 runs pausePlayback.
     */
    public final android.view.View.OnClickListener mOnVolumeClickListener;
    /**
     * Carries id 19 and is attached to shuffleButton; id 19 runs toggleMuteAudio.
     */
    public final android.view.View.OnClickListener mOnMuteClickListener;
    /**
     * Carries id 9 and is attached to mboundView26; id 9 runs toggleAutoRotate.
     */
    public final android.view.View.OnClickListener mOnModeClickListener;
    /**
     * Carries id 21 and is attached to rewindButton; id 21 runs onBackward10.
     */
    public final android.view.View.OnClickListener mOnRepeatClickListener;
    /**
     * Carries id 17 and is attached to settingsButton; id 17 runs playNext with false.
     */
    public final android.view.View.OnClickListener mOnShuffleClickListener;
    /**
     * Carries id 2 and is attached to speedText; id 2 runs onReset.
     */
    public final android.view.View.OnClickListener mOnFavoriteClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): leftPanelVisible
        flag 1 (0x2L): progress
        flag 2 (0x4L): title
        flag 3 (0x8L): duration
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): mute
        flag 6 (0x40L): fullscreen
        flag 7 (0x80L): lock
        flag 8 (0x100L): repeat
        flag 9 (0x200L): shuffle
        flag 10 (0x400L): label
        flag 11 (0x800L): prevEnabled
        flag 12 (0x1000L): nextEnabled
        flag 13 (0x2000L): playPause
        flag 14 (0x4000L): currentTime
        flag 15 (0x8000L): maxProgress
        flag 16 (0x10000L): buffer
        flag 17 (0x20000L): speedVisible
        flag 18 (0x40000L): rotate
        flag 19 (0x80000L): cast
        flag 20 (0x100000L): titleLabel
        flag 21 (0x200000L): name
        flag 22 (0x400000L): info
        flag 23 (0x800000L): skip
        flag 24 (0x1000000L): captions
        flag 25 (0x2000000L): seekBarVisible
        flag 26 (0x4000000L): volume
        flag 27 (0x8000000L): icon
        flag 28 (0x10000000L): hint
        flag 29 (0x20000000L): mode
        flag 30 (0x40000000L): status
        flag 31 (0x80000000L): color
        flag 32 (0x100000000L): favorite
        flag 33 (0x200000000L): size
        flag 34 (0x400000000L): ratio
        flag 35 (0x800000000L): offset
        flag 36 (0x1000000000L): alpha
        flag 37 (0x2000000000L): enabled
        flag 38 (0x4000000000L): loading
        flag 39 (0x8000000000L): tag
        flag 40 (0x10000000000L): index
        flag 41 (0x20000000000L): text
        flag 42 (0x40000000000L): locked
        flag 43 (0x80000000000L): viewModel
        flag 44 (0x100000000000L): null
    flag mapping end*/
    public ControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views under root into a 64-slot array, indices 0 to 63, where
        // 63 is overlayLayout's by-id slot. It places tagged views by their slot number and the
        // three sViewsWithIds views by id, then hands the array to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Expects the bindings array in the layout mapBindings produces. Each slot read here is cast
     * to a fixed view type, so a layout that puts a different view type at a slot fails at
     * construction with ClassCastException.
     */
    public ControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 43 is the number of local observable slots, ids 0 to 42. It matches the cases in
        // onFieldChange and the updateRegistration calls in executeBindings, so adding an observed
        // field means raising it. The views after it reach the superclass constructor by position,
        // so their order and casts must stay aligned with its parameters.
        super(bindingComponent, root, 43
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[46]
            , (com.ixrovel.themelibrary.CustomRelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.ixrovel.themelibrary.CustomRelativeLayout) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[53]
            , (com.velvodor.fenster.gestures.GestureControllerCustomView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[48]
            , (com.ixrovel.themelibrary.CustomRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[14]
            , (com.ixrovel.themelibrary.DottedSeekBar) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[38]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[45]
            );
        // Clears the tag of each view once it has been taken from the bindings array, so the slot
        // markers that mapBindings read do not stay on the views.
        this.topContainer.setTag(null);
        this.currentTime.setTag(null);
        this.durationTime.setTag(null);
        this.centerContainer.setTag(null);
        this.brightnessIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.lottieAnimation.setTag(null);
        this.elapsedTime.setTag(null);
        this.endTimeText.setTag(null);
        this.nextContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.closeButton.setTag(null);
        // Views with no superclass field are stored in the mboundViewN fields, each read from the
        // slot that its number names, and then get their tag cleared like the others.
        mboundView1 = (android.view.View) bindings[1];
        mboundView1.setTag(null);
        mboundView17 = (android.widget.LinearLayout) bindings[17];
        mboundView17.setTag(null);
        mboundView18 = (androidx.appcompat.widget.AppCompatImageButton) bindings[18];
        mboundView18.setTag(null);
        mboundView19 = (android.widget.TextView) bindings[19];
        mboundView19.setTag(null);
        mboundView20 = (android.widget.LinearLayout) bindings[20];
        mboundView20.setTag(null);
        mboundView21 = (androidx.appcompat.widget.AppCompatImageButton) bindings[21];
        mboundView21.setTag(null);
        mboundView22 = (android.widget.TextView) bindings[22];
        mboundView22.setTag(null);
        mboundView23 = (android.widget.LinearLayout) bindings[23];
        mboundView23.setTag(null);
        mboundView24 = (androidx.appcompat.widget.AppCompatImageButton) bindings[24];
        mboundView24.setTag(null);
        mboundView25 = (android.widget.TextView) bindings[25];
        mboundView25.setTag(null);
        mboundView26 = (android.widget.LinearLayout) bindings[26];
        mboundView26.setTag(null);
        mboundView27 = (android.widget.TextView) bindings[27];
        mboundView27.setTag(null);
        mboundView28 = (android.widget.LinearLayout) bindings[28];
        mboundView28.setTag(null);
        mboundView29 = (androidx.appcompat.widget.AppCompatImageButton) bindings[29];
        mboundView29.setTag(null);
        mboundView30 = (android.widget.TextView) bindings[30];
        mboundView30.setTag(null);
        mboundView31 = (android.widget.LinearLayout) bindings[31];
        mboundView31.setTag(null);
        mboundView32 = (androidx.appcompat.widget.AppCompatImageButton) bindings[32];
        mboundView32.setTag(null);
        mboundView33 = (android.widget.LinearLayout) bindings[33];
        mboundView33.setTag(null);
        mboundView34 = (android.widget.TextView) bindings[34];
        mboundView34.setTag(null);
        mboundView35 = (androidx.appcompat.widget.AppCompatImageButton) bindings[35];
        mboundView35.setTag(null);
        mboundView36 = (android.widget.LinearLayout) bindings[36];
        mboundView36.setTag(null);
        mboundView37 = (android.widget.TextView) bindings[37];
        mboundView37.setTag(null);
        mboundView39 = (android.widget.LinearLayout) bindings[39];
        mboundView39.setTag(null);
        mboundView40 = (android.widget.TextView) bindings[40];
        mboundView40.setTag(null);
        mboundView41 = (android.widget.TextView) bindings[41];
        mboundView41.setTag(null);
        mboundView52 = (androidx.appcompat.widget.AppCompatImageButton) bindings[52];
        mboundView52.setTag(null);
        mboundView59 = (com.ixrovel.themelibrary.CustomRelativeLayout) bindings[59];
        mboundView59.setTag(null);
        mboundView60 = (androidx.appcompat.widget.AppCompatImageButton) bindings[60];
        mboundView60.setTag(null);
        this.gestureView.setTag(null);
        this.forwardButton.setTag(null);
        this.gestureOverlay.setTag(null);
        this.nextButton.setTag(null);
        this.rewindButton.setTag(null);
        this.settingsButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.volumeIcon.setTag(null);
        this.seekBarContainer.setTag(null);
        this.episodeText.setTag(null);
        this.liveText.setTag(null);
        this.playbackIcon.setTag(null);
        this.seekBar.setTag(null);
        this.previousButton.setTag(null);
        this.qualityText.setTag(null);
        this.speedText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeContainer.setTag(null);
        this.titleText.setTag(null);
        this.totalTime.setTag(null);
        this.rotateButton.setTag(null);
        // Links this binding to the root view, so it can be found from that view later. This
        // happens after every view is collected and before the first invalidateAll.
        setRootTag(root);
        // listeners
        mOnBackClickListener = new callback.ClickListenerImpl(this, 26);
        // Every listener gets a distinct id from 1 to 27, and handleViewClick switches on exactly
        // these numbers. Changing an id here without changing its case sends the click to another
        // view-model method, or to none.
        mOnHideClickListener = new callback.ClickListenerImpl(this, 14);
        mOnPlayClickListener = new callback.ClickListenerImpl(this, 1);
        mOnCloseClickListener = new callback.ClickListenerImpl(this, 15);
        mOnCastClickListener = new callback.ClickListenerImpl(this, 27);
        mOnPrevClickListener = new callback.ClickListenerImpl(this, 8);
        mOnSeekClickListener = new callback.ClickListenerImpl(this, 24);
        mOnRotateClickListener = new callback.ClickListenerImpl(this, 12);
        mOnForwardClickListener = new callback.ClickListenerImpl(this, 7);
        mOnShareClickListener = new callback.ClickListenerImpl(this, 13);
        mOnNextClickListener = new callback.ClickListenerImpl(this, 25);
        mOnRewindClickListener = new callback.ClickListenerImpl(this, 6);
        mOnSettingsClickListener = new callback.ClickListenerImpl(this, 22);
        mOnSpeedClickListener = new callback.ClickListenerImpl(this, 10);
        mOnCaptionClickListener = new callback.ClickListenerImpl(this, 18);
        mOnLockClickListener = new callback.ClickListenerImpl(this, 5);
        mOnLockToggleClickListener = new callback.ClickListenerImpl(this, 11);
        mOnInfoClickListener = new callback.ClickListenerImpl(this, 23);
        mOnSubtitleClickListener = new callback.ClickListenerImpl(this, 4);
        mOnTapClickListener = new callback.ClickListenerImpl(this, 16);
        mOnSizeClickListener = new callback.ClickListenerImpl(this, 20);
        mOnVolumeClickListener = new callback.ClickListenerImpl(this, 3);
        mOnMuteClickListener = new callback.ClickListenerImpl(this, 19);
        mOnModeClickListener = new callback.ClickListenerImpl(this, 9);
        mOnRepeatClickListener = new callback.ClickListenerImpl(this, 21);
        mOnShuffleClickListener = new callback.ClickListenerImpl(this, 17);
        mOnFavoriteClickListener = new callback.ClickListenerImpl(this, 2);
        // Must stay last. It replaces the initial -1L flags with the full-refresh bit and requests
        // a rebind. The first executeBindings then reads every observable and attaches all 27
        // click listeners, which happens only when that bit is set.
        invalidateAll();
    }

    /**
     * Assigns bit 44 (0x100000000000L) instead of OR-ing it in. No pending work is lost, because
     * every test in executeBindings includes bit 44. Only this bit also re-attaches the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same monitor that executeBindings uses to read and clear the
                // flags, so the bit cannot slip in between that read and the reset.
                mDirtyFlags = 0x100000000000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. executeBindings resets the word to 0, so this turns
     * false after a pass and true again after any setter, observable change or invalidateAll. Only
     * this binding's own flags are checked.
     */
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
     * Entry point used when the variable is set by id. Only BR.viewModel is accepted, and its
     * value is cast to ControllerViewModel, so an object of another type throws ClassCastException
     * while null passes through and clears the view model. Any other id changes nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.example.common_player.viewmodal.ControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 43 (0x80000000000L) and schedules a rebind. Bit 43 is in
     * every fetch mask, so the next pass re-reads all 43 observables from the new object,
     * re-registers them in place of the old object's ones, and re-reads the touch and seek-bar
     * listeners. Only the click-listener block, which tests bit 44 alone, is skipped.
     */
    @Override
    public void setViewModel(@Nullable com.example.common_player.viewmodal.ControllerViewModel ViewModel) {
        // Written outside the lock; executeBindings copies mViewModel into a local once, so a
        // single pass always works with one object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        // Notifies observers of this binding's viewModel property, separately from the view
        // refresh that requestRebind starts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called with the local id given to updateRegistration when a registered observable notifies.
     * Each case casts object to the type registered at that id in executeBindings: for example, id
     * 0 is the ObservableBoolean from getHeaderVisible and id 3 the ObservableInt from
     * getSeekProgress. Handler names follow the flag mapping, not those getters. Returning true
     * marks a rebind as needed; an id outside 0 to 42 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLeftPanelVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onDurationChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onMuteChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onFullscreenChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onLockChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onRepeatChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onShuffleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onPrevEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onNextEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onPlayPauseChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onCurrentTimeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onMaxProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onBufferChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onSpeedVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onRotateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onCastChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20 :
                return onTitleLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onInfoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onSkipChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 24 :
                return onCaptionsChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 25 :
                return onSeekBarVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 26 :
                return onVolumeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 27 :
                return onIconChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 28 :
                return onHintChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 29 :
                return onModeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 30 :
                return onStatusChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 31 :
                return onColorChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 32 :
                return onFavoriteChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 33 :
                return onSizeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 34 :
                return onRatioChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 35 :
                return onOffsetChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 36 :
                return onAlphaChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 37 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 38 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 39 :
                return onTagChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 40 :
                return onIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 41 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 42 :
                return onLockedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 (0x1L) only for a notification whose field id equals BR._all; any other field id
     * returns false and leaves the flags alone. The bit is OR-ed under the lock, so several
     * notifications before the next pass collapse into a single refresh of mboundView40's
     * visibility from getHeaderVisible.
     */
    public final boolean onLeftPanelVisibleChanged(androidx.databinding.ObservableBoolean ViewModelLeftPanelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is getAspectIcon's ObservableInt. Bit 0x2L makes the next pass re-read it and set
     * previousButton's image resource.
     */
    public final boolean onProgressChanged(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is getTitleText's string. Bit 0x4L refreshes titleText through setTextViewText.
     */
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is getSeekProgress's ObservableInt. Bit 0x8L re-reads it and sets seekBar's progress,
     * leaving the seek-bar listener alone.
     */
    public final boolean onDurationChanged(androidx.databinding.ObservableInt ViewModelDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is getClockText. Bit 0x10L rewrites episodeText.
     */
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is getPrevVisible. Bit 0x20L updates mboundView27's visibility.
     */
    public final boolean onMuteChanged(androidx.databinding.ObservableBoolean ViewModelMute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is getNextVisible. Bit 0x40L updates mboundView26's visibility.
     */
    public final boolean onFullscreenChanged(androidx.databinding.ObservableBoolean ViewModelFullscreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 is getLockIconShown. Bit 0x80L updates mboundView1's visibility.
     */
    public final boolean onLockChanged(androidx.databinding.ObservableBoolean ViewModelLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is getBottomControlsVisible. Bit 0x100L updates centerContainer's visibility.
     */
    public final boolean onRepeatChanged(androidx.databinding.ObservableBoolean ViewModelRepeat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is getTimeVisible. Bit 0x200L updates mboundView22 and mboundView25 together.
     */
    public final boolean onShuffleChanged(androidx.databinding.ObservableBoolean ViewModelShuffle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is getOverlayText. Bit 0x400L rewrites subtitleText.
     */
    public final boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 is getLoadingVisible. Bit 0x800L updates lottieAnimation's visibility.
     */
    public final boolean onPrevEnabledChanged(androidx.databinding.ObservableBoolean ViewModelPrevEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is getControlsShown. Bit 0x1000L updates the visibility of six views in one block.
     */
    public final boolean onNextEnabledChanged(androidx.databinding.ObservableBoolean ViewModelNextEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is getForwardVisible. Bit 0x2000L updates mboundView28's visibility.
     */
    public final boolean onPlayPauseChanged(androidx.databinding.ObservableBoolean ViewModelPlayPause, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is getMoreIcon. Bit 0x4000L resets mboundView41's background, while its text, tied to
     * bit 30, is left alone.
     */
    public final boolean onCurrentTimeChanged(androidx.databinding.ObservableInt ViewModelCurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is getLockIcon. Bit 0x8000L sets mboundView29's background resource.
     */
    public final boolean onMaxProgressChanged(androidx.databinding.ObservableInt ViewModelMaxProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 is getLockColor. Bit 0x10000L sets mboundView21's background resource.
     */
    public final boolean onBufferChanged(androidx.databinding.ObservableInt ViewModelBuffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 is getTopBarVisible. Bit 0x20000L updates topContainer's visibility.
     */
    public final boolean onSpeedVisibleChanged(androidx.databinding.ObservableBoolean ViewModelSpeedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 is getRotateButtonVisible. Bit 0x40000L updates mboundView32's visibility.
     */
    public final boolean onRotateChanged(androidx.databinding.ObservableBoolean ViewModelRotate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 is getTitleVisible. Bit 0x80000L updates mboundView30's visibility.
     */
    public final boolean onCastChanged(androidx.databinding.ObservableBoolean ViewModelCast, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 is getPositionText. Bit 0x100000L rewrites currentTime.
     */
    public final boolean onTitleLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 is getRemainingText. Bit 0x200000L rewrites endTimeText.
     */
    public final boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 is getPlayPauseLabel. Bit 0x400000L sets settingsButton's tag without touching its
     * image.
     */
    public final boolean onInfoChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23 is getLockedSeekVisible. Bit 0x800000L updates mboundView37's visibility.
     */
    public final boolean onSkipChanged(androidx.databinding.ObservableBoolean ViewModelSkip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24 is getUnlockVisible. Bit 0x1000000L updates mboundView52's visibility.
     */
    public final boolean onCaptionsChanged(androidx.databinding.ObservableBoolean ViewModelCaptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25 is getSeekBarVisible. Bit 0x2000000L updates mboundView19 and mboundView34 together.
     */
    public final boolean onSeekBarVisibleChanged(androidx.databinding.ObservableBoolean ViewModelSeekBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26 is getRewindVisible. Bit 0x4000000L updates mboundView17's visibility.
     */
    public final boolean onVolumeChanged(androidx.databinding.ObservableBoolean ViewModelVolume, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 is getScreenshotIcon. Bit 0x8000000L sets mboundView18's image resource.
     */
    public final boolean onIconChanged(androidx.databinding.ObservableInt ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28 is getPlayerReady. Bit 0x10000000L updates mboundView60's visibility.
     */
    public final boolean onHintChanged(androidx.databinding.ObservableBoolean ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29 is getPlayPauseIcon. Bit 0x20000000L sets settingsButton's image without touching its
     * tag.
     */
    public final boolean onModeChanged(androidx.databinding.ObservableInt ViewModelMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30 is getSpeedLabel. Bit 0x40000000L rewrites mboundView41's text only.
     */
    public final boolean onStatusChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31 is getRepeatIcon. Bit 0x80000000L sets rotateButton's image, while its visibility is
     * tied to bit 42.
     */
    public final boolean onColorChanged(androidx.databinding.ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32 is getProgressVisible. Bit 0x100000000L updates shuffleButton's visibility.
     */
    public final boolean onFavoriteChanged(androidx.databinding.ObservableBoolean ViewModelFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33 is getZoomLabel's int. Bit 0x200000000L passes it as the layout height of both
     * nextContainer and bottomContainer.
     */
    public final boolean onSizeChanged(androidx.databinding.ObservableInt ViewModelSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34 is getRotateIcon. Bit 0x400000000L sets mboundView24's image, leaving its background
     * alone.
     */
    public final boolean onRatioChanged(androidx.databinding.ObservableInt ViewModelRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35 is getVolumeIcon. Bit 0x800000000L sets forwardButton's image resource.
     */
    public final boolean onOffsetChanged(androidx.databinding.ObservableInt ViewModelOffset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 36 is getRotateColor. Bit 0x1000000000L sets mboundView24's background, leaving its image
     * alone.
     */
    public final boolean onAlphaChanged(androidx.databinding.ObservableInt ViewModelAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 37 is getLockEnabled. Bit 0x2000000000L updates rewindButton's visibility.
     */
    public final boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 38 is getBackEnabled. Bit 0x4000000000L updates mboundView59's visibility.
     */
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 39 is getDurationText. Bit 0x8000000000L rewrites durationTime.
     */
    public final boolean onTagChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 40 is getTouchIcon. Bit 0x10000000000L sets mboundView35's background resource.
     */
    public final boolean onIndexChanged(androidx.databinding.ObservableInt ViewModelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 41 is getElapsedText. Bit 0x20000000000L rewrites liveText.
     */
    public final boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 42 is getLocked. Bit 0x40000000000L updates rotateButton's visibility; this is the
     * highest local id, matching the 43 passed to the superclass.
     */
    public final boolean onLockedChanged(androidx.databinding.ObservableBoolean ViewModelLocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads each observable whose bit is dirty and registers it at
     * its local id, so later changes reach onFieldChange. Then it writes the values it read into
     * the views. Each fetch block and its apply block use the same mask, bit N plus bits 43 and
     * 44, so a view is only written in a pass that also read its value; otherwise it would receive
     * the local default of false, 0 or null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes the word in one locked step. A change arriving after
        // this sets a fresh bit and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same object even if setViewModel runs
        // meanwhile. When it is null, every fetch yields null and the views receive the defaults
        // below.
        com.example.common_player.viewmodal.ControllerViewModel viewModel = mViewModel;
        // These defaults reach a view whenever the view model, or the observable it returns, is
        // null: false for flags, 0 for ints that are used as resource ids or a height, and null
        // for strings.
        boolean viewModelLeftPanelVisibleGet = false;
        int viewModelProgressGet = 0;
        java.lang.String viewModelTitleGet = null;
        int viewModelDurationGet = 0;
        java.lang.String viewModelSubtitleGet = null;
        boolean viewModelMuteGet = false;
        boolean viewModelFullscreenGet = false;
        android.widget.SeekBar.OnSeekBarChangeListener viewModelSeekBarChangeListener = null;
        android.view.View.OnTouchListener viewModelTouchListener = null;
        boolean viewModelLockGet = false;
        boolean viewModelRepeatGet = false;
        boolean viewModelShuffleGet = false;
        java.lang.String viewModelLabelGet = null;
        boolean viewModelPrevEnabledGet = false;
        boolean viewModelNextEnabledGet = false;
        boolean viewModelPlayPauseGet = false;
        int viewModelCurrentTimeGet = 0;
        int viewModelMaxProgressGet = 0;
        int viewModelBufferGet = 0;
        boolean viewModelSpeedVisibleGet = false;
        boolean viewModelRotateGet = false;
        boolean viewModelCastGet = false;
        java.lang.String viewModelTitleLabelGet = null;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelInfoGet = null;
        boolean viewModelSkipGet = false;
        boolean viewModelCaptionsGet = false;
        boolean viewModelSeekBarVisibleGet = false;
        boolean viewModelVolumeGet = false;
        int viewModelIconGet = 0;
        boolean viewModelHintGet = false;
        int viewModelModeGet = 0;
        java.lang.String viewModelStatusGet = null;
        int viewModelColorGet = 0;
        boolean viewModelFavoriteGet = false;
        int viewModelSizeGet = 0;
        int viewModelRatioGet = 0;
        int viewModelOffsetGet = 0;
        int viewModelAlphaGet = 0;
        boolean viewModelEnabledGet = false;
        boolean viewModelLoadingGet = false;
        java.lang.String viewModelTagGet = null;
        int viewModelIndexGet = 0;
        java.lang.String viewModelTextGet = null;
        boolean viewModelLockedGet = false;

        // 0x1fffffffffffL covers bits 0 to 44, every flag in use, so the whole fetch phase is
        // skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fffffffffffL) != 0) {

            // Worked mask: 0x180000000001L is bit 44 (0x100000000000L) plus bit 43
            // (0x80000000000L) plus bit 0 (0x1L). This block therefore runs on a full refresh, a
            // new view model, or a change to local field 0, and every later fetch block follows
            // the same pattern with its own low bit.
            if ((dirtyFlags & 0x180000000001L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLeftPanelVisible = null;
                if (viewModel != null) {
                    viewModelLeftPanelVisible = viewModel.getHeaderVisible();
                }
                // Registers getHeaderVisible's observable at local id 0, replacing whatever was
                // registered there. With a null view model it passes null, which leaves id 0
                // unobserved until a later pass.
                updateRegistration(0, viewModelLeftPanelVisible);
                // Reading after registering means any change that lands from here on sets bit 0
                // again, so the view cannot be left on a stale value.
                if (viewModelLeftPanelVisible != null) {
                    viewModelLeftPanelVisibleGet = viewModelLeftPanelVisible.get();
                }
            }
            if ((dirtyFlags & 0x180000000002L) != 0) {
                androidx.databinding.ObservableInt viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getAspectIcon();
                }
                updateRegistration(1, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
            if ((dirtyFlags & 0x180000000004L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitleText();
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x180000000008L) != 0) {
                androidx.databinding.ObservableInt viewModelDuration = null;
                if (viewModel != null) {
                    viewModelDuration = viewModel.getSeekProgress();
                }
                updateRegistration(3, viewModelDuration);
                if (viewModelDuration != null) {
                    viewModelDurationGet = viewModelDuration.get();
                }
            }
            if ((dirtyFlags & 0x180000000010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getClockText();
                }
                updateRegistration(4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x180000000020L) != 0) {
                androidx.databinding.ObservableBoolean viewModelMute = null;
                if (viewModel != null) {
                    viewModelMute = viewModel.getPrevVisible();
                }
                updateRegistration(5, viewModelMute);
                if (viewModelMute != null) {
                    viewModelMuteGet = viewModelMute.get();
                }
            }
            if ((dirtyFlags & 0x180000000040L) != 0) {
                androidx.databinding.ObservableBoolean viewModelFullscreen = null;
                if (viewModel != null) {
                    viewModelFullscreen = viewModel.getNextVisible();
                }
                updateRegistration(6, viewModelFullscreen);
                if (viewModelFullscreen != null) {
                    viewModelFullscreenGet = viewModelFullscreen.get();
                }
            }
            // The touch and seek-bar listeners are plain objects, not observables, so they are
            // read without registration and only on bit 43 or 44. Replacing them inside the view
            // model has no effect until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x180000000000L) != 0) {
                if (viewModel != null) {
                    viewModelSeekBarChangeListener = viewModel.getSeekBarListener();
                    viewModelTouchListener = viewModel.getTouchListener();
                }
            }
            if ((dirtyFlags & 0x180000000080L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLock = null;
                if (viewModel != null) {
                    viewModelLock = viewModel.getLockIconShown();
                }
                updateRegistration(7, viewModelLock);
                if (viewModelLock != null) {
                    viewModelLockGet = viewModelLock.get();
                }
            }
            if ((dirtyFlags & 0x180000000100L) != 0) {
                androidx.databinding.ObservableBoolean viewModelRepeat = null;
                if (viewModel != null) {
                    viewModelRepeat = viewModel.getBottomControlsVisible();
                }
                updateRegistration(8, viewModelRepeat);
                if (viewModelRepeat != null) {
                    viewModelRepeatGet = viewModelRepeat.get();
                }
            }
            if ((dirtyFlags & 0x180000000200L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShuffle = null;
                if (viewModel != null) {
                    viewModelShuffle = viewModel.getTimeVisible();
                }
                updateRegistration(9, viewModelShuffle);
                if (viewModelShuffle != null) {
                    viewModelShuffleGet = viewModelShuffle.get();
                }
            }
            if ((dirtyFlags & 0x180000000400L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;
                if (viewModel != null) {
                    viewModelLabel = viewModel.getOverlayText();
                }
                updateRegistration(10, viewModelLabel);
                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0x180000000800L) != 0) {
                androidx.databinding.ObservableBoolean viewModelPrevEnabled = null;
                if (viewModel != null) {
                    viewModelPrevEnabled = viewModel.getLoadingVisible();
                }
                updateRegistration(11, viewModelPrevEnabled);
                if (viewModelPrevEnabled != null) {
                    viewModelPrevEnabledGet = viewModelPrevEnabled.get();
                }
            }
            if ((dirtyFlags & 0x180000001000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelNextEnabled = null;
                if (viewModel != null) {
                    viewModelNextEnabled = viewModel.getControlsShown();
                }
                updateRegistration(12, viewModelNextEnabled);
                if (viewModelNextEnabled != null) {
                    viewModelNextEnabledGet = viewModelNextEnabled.get();
                }
            }
            if ((dirtyFlags & 0x180000002000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelPlayPause = null;
                if (viewModel != null) {
                    viewModelPlayPause = viewModel.getForwardVisible();
                }
                updateRegistration(13, viewModelPlayPause);
                if (viewModelPlayPause != null) {
                    viewModelPlayPauseGet = viewModelPlayPause.get();
                }
            }
            if ((dirtyFlags & 0x180000004000L) != 0) {
                androidx.databinding.ObservableInt viewModelCurrentTime = null;
                if (viewModel != null) {
                    viewModelCurrentTime = viewModel.getMoreIcon();
                }
                updateRegistration(14, viewModelCurrentTime);
                if (viewModelCurrentTime != null) {
                    viewModelCurrentTimeGet = viewModelCurrentTime.get();
                }
            }
            if ((dirtyFlags & 0x180000008000L) != 0) {
                androidx.databinding.ObservableInt viewModelMaxProgress = null;
                if (viewModel != null) {
                    viewModelMaxProgress = viewModel.getLockIcon();
                }
                updateRegistration(15, viewModelMaxProgress);
                if (viewModelMaxProgress != null) {
                    viewModelMaxProgressGet = viewModelMaxProgress.get();
                }
            }
            if ((dirtyFlags & 0x180000010000L) != 0) {
                androidx.databinding.ObservableInt viewModelBuffer = null;
                if (viewModel != null) {
                    viewModelBuffer = viewModel.getLockColor();
                }
                updateRegistration(16, viewModelBuffer);
                if (viewModelBuffer != null) {
                    viewModelBufferGet = viewModelBuffer.get();
                }
            }
            if ((dirtyFlags & 0x180000020000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSpeedVisible = null;
                if (viewModel != null) {
                    viewModelSpeedVisible = viewModel.getTopBarVisible();
                }
                updateRegistration(17, viewModelSpeedVisible);
                if (viewModelSpeedVisible != null) {
                    viewModelSpeedVisibleGet = viewModelSpeedVisible.get();
                }
            }
            if ((dirtyFlags & 0x180000040000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelRotate = null;
                if (viewModel != null) {
                    viewModelRotate = viewModel.getRotateButtonVisible();
                }
                updateRegistration(18, viewModelRotate);
                if (viewModelRotate != null) {
                    viewModelRotateGet = viewModelRotate.get();
                }
            }
            if ((dirtyFlags & 0x180000080000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelCast = null;
                if (viewModel != null) {
                    viewModelCast = viewModel.getTitleVisible();
                }
                updateRegistration(19, viewModelCast);
                if (viewModelCast != null) {
                    viewModelCastGet = viewModelCast.get();
                }
            }
            if ((dirtyFlags & 0x180000100000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
                if (viewModel != null) {
                    viewModelTitleLabel = viewModel.getPositionText();
                }
                updateRegistration(20, viewModelTitleLabel);
                if (viewModelTitleLabel != null) {
                    viewModelTitleLabelGet = viewModelTitleLabel.get();
                }
            }
            if ((dirtyFlags & 0x180000200000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getRemainingText();
                }
                updateRegistration(21, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x180000400000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelInfo = null;
                if (viewModel != null) {
                    viewModelInfo = viewModel.getPlayPauseLabel();
                }
                updateRegistration(22, viewModelInfo);
                if (viewModelInfo != null) {
                    viewModelInfoGet = viewModelInfo.get();
                }
            }
            if ((dirtyFlags & 0x180000800000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSkip = null;
                if (viewModel != null) {
                    viewModelSkip = viewModel.getLockedSeekVisible();
                }
                updateRegistration(23, viewModelSkip);
                if (viewModelSkip != null) {
                    viewModelSkipGet = viewModelSkip.get();
                }
            }
            if ((dirtyFlags & 0x180001000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelCaptions = null;
                if (viewModel != null) {
                    viewModelCaptions = viewModel.getUnlockVisible();
                }
                updateRegistration(24, viewModelCaptions);
                if (viewModelCaptions != null) {
                    viewModelCaptionsGet = viewModelCaptions.get();
                }
            }
            if ((dirtyFlags & 0x180002000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSeekBarVisible = null;
                if (viewModel != null) {
                    viewModelSeekBarVisible = viewModel.getSeekBarVisible();
                }
                updateRegistration(25, viewModelSeekBarVisible);
                if (viewModelSeekBarVisible != null) {
                    viewModelSeekBarVisibleGet = viewModelSeekBarVisible.get();
                }
            }
            if ((dirtyFlags & 0x180004000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelVolume = null;
                if (viewModel != null) {
                    viewModelVolume = viewModel.getRewindVisible();
                }
                updateRegistration(26, viewModelVolume);
                if (viewModelVolume != null) {
                    viewModelVolumeGet = viewModelVolume.get();
                }
            }
            if ((dirtyFlags & 0x180008000000L) != 0) {
                androidx.databinding.ObservableInt viewModelIcon = null;
                if (viewModel != null) {
                    viewModelIcon = viewModel.getScreenshotIcon();
                }
                updateRegistration(27, viewModelIcon);
                if (viewModelIcon != null) {
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            if ((dirtyFlags & 0x180010000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelHint = null;
                if (viewModel != null) {
                    viewModelHint = viewModel.getPlayerReady();
                }
                updateRegistration(28, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                }
            }
            if ((dirtyFlags & 0x180020000000L) != 0) {
                androidx.databinding.ObservableInt viewModelMode = null;
                if (viewModel != null) {
                    viewModelMode = viewModel.getPlayPauseIcon();
                }
                updateRegistration(29, viewModelMode);
                if (viewModelMode != null) {
                    viewModelModeGet = viewModelMode.get();
                }
            }
            if ((dirtyFlags & 0x180040000000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getSpeedLabel();
                }
                updateRegistration(30, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                }
            }
            if ((dirtyFlags & 0x180080000000L) != 0) {
                androidx.databinding.ObservableInt viewModelColor = null;
                if (viewModel != null) {
                    viewModelColor = viewModel.getRepeatIcon();
                }
                updateRegistration(31, viewModelColor);
                if (viewModelColor != null) {
                    viewModelColorGet = viewModelColor.get();
                }
            }
            if ((dirtyFlags & 0x180100000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelFavorite = null;
                if (viewModel != null) {
                    viewModelFavorite = viewModel.getProgressVisible();
                }
                updateRegistration(32, viewModelFavorite);
                if (viewModelFavorite != null) {
                    viewModelFavoriteGet = viewModelFavorite.get();
                }
            }
            if ((dirtyFlags & 0x180200000000L) != 0) {
                androidx.databinding.ObservableInt viewModelSize = null;
                if (viewModel != null) {
                    viewModelSize = viewModel.getZoomLabel();
                }
                updateRegistration(33, viewModelSize);
                if (viewModelSize != null) {
                    viewModelSizeGet = viewModelSize.get();
                }
            }
            if ((dirtyFlags & 0x180400000000L) != 0) {
                androidx.databinding.ObservableInt viewModelRatio = null;
                if (viewModel != null) {
                    viewModelRatio = viewModel.getRotateIcon();
                }
                updateRegistration(34, viewModelRatio);
                if (viewModelRatio != null) {
                    viewModelRatioGet = viewModelRatio.get();
                }
            }
            if ((dirtyFlags & 0x180800000000L) != 0) {
                androidx.databinding.ObservableInt viewModelOffset = null;
                if (viewModel != null) {
                    viewModelOffset = viewModel.getVolumeIcon();
                }
                updateRegistration(35, viewModelOffset);
                if (viewModelOffset != null) {
                    viewModelOffsetGet = viewModelOffset.get();
                }
            }
            if ((dirtyFlags & 0x181000000000L) != 0) {
                androidx.databinding.ObservableInt viewModelAlpha = null;
                if (viewModel != null) {
                    viewModelAlpha = viewModel.getRotateColor();
                }
                updateRegistration(36, viewModelAlpha);
                if (viewModelAlpha != null) {
                    viewModelAlphaGet = viewModelAlpha.get();
                }
            }
            if ((dirtyFlags & 0x182000000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getLockEnabled();
                }
                updateRegistration(37, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x184000000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getBackEnabled();
                }
                updateRegistration(38, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x188000000000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTag = null;
                if (viewModel != null) {
                    viewModelTag = viewModel.getDurationText();
                }
                updateRegistration(39, viewModelTag);
                if (viewModelTag != null) {
                    viewModelTagGet = viewModelTag.get();
                }
            }
            if ((dirtyFlags & 0x190000000000L) != 0) {
                androidx.databinding.ObservableInt viewModelIndex = null;
                if (viewModel != null) {
                    viewModelIndex = viewModel.getTouchIcon();
                }
                updateRegistration(40, viewModelIndex);
                if (viewModelIndex != null) {
                    viewModelIndexGet = viewModelIndex.get();
                }
            }
            if ((dirtyFlags & 0x1a0000000000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
                if (viewModel != null) {
                    viewModelText = viewModel.getElapsedText();
                }
                updateRegistration(41, viewModelText);
                if (viewModelText != null) {
                    viewModelTextGet = viewModelText.get();
                }
            }
            // 0x1c0000000000L is bits 44, 43 and 42. Example: when getLocked's observable changes,
            // onFieldChange(42, ...) sets 0x40000000000L, and the next pass runs only this fetch
            // block and the rotateButton visibility write at the end; rotateButton's image, tied
            // to bit 31, is not touched.
            if ((dirtyFlags & 0x1c0000000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLocked = null;
                if (viewModel != null) {
                    viewModelLocked = viewModel.getLocked();
                }
                updateRegistration(42, viewModelLocked);
                if (viewModelLocked != null) {
                    viewModelLockedGet = viewModelLocked.get();
                }
            }
        }
        // From here on, each write repeats its fetch block's mask, so the local it uses was filled
        // earlier in this same pass.
        if ((dirtyFlags & 0x180000020000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.topContainer, viewModelSpeedVisibleGet);
        }
        if ((dirtyFlags & 0x180000100000L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.currentTime, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x188000000000L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.durationTime, viewModelTagGet);
        }
        if ((dirtyFlags & 0x180000000100L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.centerContainer, viewModelRepeatGet);
        }
        // Bit 44 alone: the click listeners are attached only by invalidateAll, not on
        // setViewModel. They do not need re-attaching, since handleViewClick reads mViewModel when
        // the click happens.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            this.brightnessIcon.setOnClickListener(mOnSeekClickListener);
            this.thumbnail.setOnClickListener(mOnSubtitleClickListener);
            this.elapsedTime.setOnClickListener(mOnVolumeClickListener);
            this.closeButton.setOnClickListener(mOnTapClickListener);
            this.mboundView17.setOnClickListener(mOnRewindClickListener);
            this.mboundView20.setOnClickListener(mOnForwardClickListener);
            this.mboundView23.setOnClickListener(mOnPrevClickListener);
            this.mboundView26.setOnClickListener(mOnModeClickListener);
            this.mboundView28.setOnClickListener(mOnSpeedClickListener);
            this.mboundView31.setOnClickListener(mOnLockToggleClickListener);
            this.mboundView33.setOnClickListener(mOnRotateClickListener);
            this.mboundView36.setOnClickListener(mOnShareClickListener);
            this.mboundView39.setOnClickListener(mOnHideClickListener);
            this.mboundView52.setOnClickListener(mOnSettingsClickListener);
            this.mboundView59.setOnClickListener(mOnBackClickListener);
            this.mboundView60.setOnClickListener(mOnCastClickListener);
            this.forwardButton.setOnClickListener(mOnInfoClickListener);
            this.nextButton.setOnClickListener(mOnSizeClickListener);
            this.rewindButton.setOnClickListener(mOnRepeatClickListener);
            this.settingsButton.setOnClickListener(mOnShuffleClickListener);
            this.shuffleButton.setOnClickListener(mOnMuteClickListener);
            this.volumeIcon.setOnClickListener(mOnCaptionClickListener);
            this.playbackIcon.setOnClickListener(mOnLockClickListener);
            this.qualityText.setOnClickListener(mOnPlayClickListener);
            this.speedText.setOnClickListener(mOnFavoriteClickListener);
            this.totalTime.setOnClickListener(mOnNextClickListener);
            this.rotateButton.setOnClickListener(mOnCloseClickListener);
        }
        if ((dirtyFlags & 0x180000000800L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.lottieAnimation, viewModelPrevEnabledGet);
        }
        if ((dirtyFlags & 0x180000200000L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.endTimeText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x180200000000L) != 0) {
            // The one int from getZoomLabel is given as the layout height to both containers, so
            // they are always set to the same value.
            app.ui.binding3.LayoutBindings.setLayoutHeight(this.nextContainer, viewModelSizeGet);
            app.ui.binding3.LayoutBindings.setLayoutHeight(this.bottomContainer, viewModelSizeGet);
        }
        if ((dirtyFlags & 0x180000000080L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView1, viewModelLockGet);
        }
        if ((dirtyFlags & 0x180004000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView17, viewModelVolumeGet);
        }
        if ((dirtyFlags & 0x180008000000L) != 0) {
            app.ui.binding3.ViewBindings2.setImageResource(this.mboundView18, viewModelIconGet);
        }
        if ((dirtyFlags & 0x180002000000L) != 0) {
            // mboundView19 and mboundView34 are written from one read of getSeekBarVisible, so
            // this pass always gives them the same visibility.
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView19, viewModelSeekBarVisibleGet);
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView34, viewModelSeekBarVisibleGet);
        }
        if ((dirtyFlags & 0x180000010000L) != 0) {
            app.ui.binding3.ViewBindings2.setBackgroundResource(this.mboundView21, viewModelBufferGet);
        }
        if ((dirtyFlags & 0x180000000200L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView22, viewModelShuffleGet);
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView25, viewModelShuffleGet);
        }
        // mboundView24's background (bit 36) and image (bit 34) come from two different
        // observables, each written only when its own bit is dirty.
        if ((dirtyFlags & 0x181000000000L) != 0) {
            app.ui.binding3.ViewBindings2.setBackgroundResource(this.mboundView24, viewModelAlphaGet);
        }
        if ((dirtyFlags & 0x180400000000L) != 0) {
            app.ui.binding3.LayoutBindings.setImageButtonResource(this.mboundView24, viewModelRatioGet);
        }
        if ((dirtyFlags & 0x180000000040L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView26, viewModelFullscreenGet);
        }
        if ((dirtyFlags & 0x180000000020L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView27, viewModelMuteGet);
        }
        if ((dirtyFlags & 0x180000002000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView28, viewModelPlayPauseGet);
        }
        if ((dirtyFlags & 0x180000008000L) != 0) {
            app.ui.binding3.ViewBindings2.setBackgroundResource(this.mboundView29, viewModelMaxProgressGet);
        }
        if ((dirtyFlags & 0x180000080000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView30, viewModelCastGet);
        }
        if ((dirtyFlags & 0x180000001000L) != 0) {
            // One value from getControlsShown sets the visibility of six views, gestureView and
            // timeContainer among them.
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView31, viewModelNextEnabledGet);
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView33, viewModelNextEnabledGet);
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView36, viewModelNextEnabledGet);
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView39, viewModelNextEnabledGet);
            app.ui.binding3.ViewBindings2.setVisible(this.gestureView, viewModelNextEnabledGet);
            app.ui.binding3.ViewBindings2.setVisible(this.timeContainer, viewModelNextEnabledGet);
        }
        if ((dirtyFlags & 0x180000040000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView32, viewModelRotateGet);
        }
        if ((dirtyFlags & 0x190000000000L) != 0) {
            app.ui.binding3.ViewBindings2.setBackgroundResource(this.mboundView35, viewModelIndexGet);
        }
        if ((dirtyFlags & 0x180000800000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView37, viewModelSkipGet);
        }
        if ((dirtyFlags & 0x180000000001L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView40, viewModelLeftPanelVisibleGet);
        }
        if ((dirtyFlags & 0x180000004000L) != 0) {
            // mboundView41's background follows bit 14 and its text follows bit 30 in the next
            // block, so either can change alone.
            app.ui.binding3.ViewBindings2.setBackgroundResource(this.mboundView41, viewModelCurrentTimeGet);
        }
        if ((dirtyFlags & 0x180040000000L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.mboundView41, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x180001000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView52, viewModelCaptionsGet);
        }
        if ((dirtyFlags & 0x184000000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView59, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x180010000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.mboundView60, viewModelHintGet);
        }
        if ((dirtyFlags & 0x180800000000L) != 0) {
            app.ui.binding3.LayoutBindings.setImageButtonResource(this.forwardButton, viewModelOffsetGet);
        }
        if ((dirtyFlags & 0x180000000000L) != 0) {
            // Both listeners come straight from the view model and can be null, which is handed to
            // the setters as it is.
            app.ui.binding3.ViewBindings2.setOnTouchListener(this.gestureOverlay, viewModelTouchListener);
            app.ui.binding3.SeekBarBindings.setOnSeekBarChangeListener(this.seekBar, viewModelSeekBarChangeListener);
        }
        if ((dirtyFlags & 0x182000000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.rewindButton, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x180020000000L) != 0) {
            // settingsButton's image comes from getPlayPauseIcon (bit 29) and its tag from
            // getPlayPauseLabel (bit 22) in the next block.
            app.ui.binding3.LayoutBindings.setImageButtonResource(this.settingsButton, viewModelModeGet);
        }
        if ((dirtyFlags & 0x180000400000L) != 0) {
            app.ui.binding3.LayoutBindings.setImageButtonTag(this.settingsButton, viewModelInfoGet);
        }
        if ((dirtyFlags & 0x180100000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.shuffleButton, viewModelFavoriteGet);
        }
        if ((dirtyFlags & 0x180000000010L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.episodeText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1a0000000000L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.liveText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x180000000008L) != 0) {
            // Only progress is written here; the seek-bar change listener is set in the block tied
            // to bits 43 and 44 alone.
            app.ui.binding3.SeekBarBindings.setProgress(this.seekBar, viewModelDurationGet);
        }
        if ((dirtyFlags & 0x180000000002L) != 0) {
            app.ui.binding3.LayoutBindings.setImageButtonResource(this.previousButton, viewModelProgressGet);
        }
        if ((dirtyFlags & 0x180000000400L) != 0) {
            app.ui.binding3.TextViewBindings.setText(this.subtitleText, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x180000000004L) != 0) {
            // titleText is the only text written through LayoutBindings.setTextViewText; the other
            // strings go through TextViewBindings.setText.
            app.ui.binding3.LayoutBindings.setTextViewText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x180080000000L) != 0) {
            // rotateButton's image follows getRepeatIcon (bit 31), while its visibility follows
            // getLocked (bit 42) in the last block.
            app.ui.binding3.LayoutBindings.setImageButtonResource(this.rotateButton, viewModelColorGet);
        }
        if ((dirtyFlags & 0x1c0000000000L) != 0) {
            app.ui.binding3.ViewBindings2.setVisible(this.rotateButton, viewModelLockedGet);
        }
    }
    // callback impls
    @Override
    public final void handleViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModelNullableInv2
        com.example.common_player.viewmodal.ControllerViewModel viewModelNullableInv2 = mViewModel;

        // Dispatches on the id of the listener that fired; each id from 1 to 27 has one case. An
        // unknown id matches no case and does nothing. Every case re-reads mViewModel and skips
        // the call when it is null, so clicks made before setViewModel, or after setting null, are
        // dropped. The clicked view itself is never passed on.
        switch(sourceId) {
            // Id 13 arrives from mboundView36, one of the views shown or hidden by
            // getControlsShown.
            case 13: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                // Re-reads mViewModel instead of trusting the copy taken before the switch, so the
                // view model current at this moment receives the call.
                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onBackgroundPlayClicked();
                }
                break;
            }
            // Reached from mboundView31 through mOnLockToggleClickListener (id 11). Id 22 runs the
            // same unlockControls method.
            case 11: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.unlockControls();
                }
                break;
            }
            // Reached from mboundView23 through mOnPrevClickListener (id 8), and it calls onNextClicked.
            case 8: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onNextClicked();
                }
                break;
            }
            // Id 25 arrives from totalTime.
            case 25: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onForward10Clicked();
                }
                break;
            }
            // Id 16 arrives from closeButton.
            case 16: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.hideControls();
                }
                break;
            }
            // Id 12 arrives from mboundView33, whose visibility follows getControlsShown.
            case 12: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.rotateScreen();
                }
                break;
            }
            // Id 18 arrives from volumeIcon.
            case 18: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.enterPip();
                }
                break;
            }
            // Reached from mboundView20 through mOnForwardClickListener (id 7), and it calls
            // playPrevious.
            case 7: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.playPrevious();
                }
                break;
            }
            // Id 10 arrives from mboundView28, whose visibility follows getForwardVisible.
            case 10: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.confirmAbRepeat();
                }
                break;
            }
            // Id 2 arrives from speedText.
            case 2: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onReset();
                }
                break;
            }
            // Id 15 arrives from rotateButton, whose visibility follows getLocked and whose image
            // follows getRepeatIcon.
            case 15: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.cycleScaleMode();
                }
                break;
            }
            // Id 24 arrives from brightnessIcon.
            case 24: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.applyOrientation();
                }
                break;
            }
            // Id 21 arrives from rewindButton, whose visibility follows getLockEnabled.
            case 21: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onBackward10();
                }
                break;
            }
            // Reached from lockIcon through mOnLockClickListener (id 5). This calls lockControls,
            // a different method from the unlockControls used by ids 11 and 22.
            case 5: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    // The only listener built with id 5 is the one executeBindings attaches to
                    // playbackIcon, so a playbackIcon click ends here.
                    viewModelNullableInv2.lockControls();
                }
                break;
            }
            // Id 14 arrives from mboundView39, whose visibility follows getControlsShown.
            case 14: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onSpeedLabelClick();
                }
                break;
            }
            // Id 17 arrives from settingsButton; the call passes false as its single argument.
            case 17: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.playNext(false);
                }
                break;
            }
            // Reached from mboundView17 through mOnRewindClickListener (id 6), and it calls
            // onPreviousClicked.
            case 6: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onPreviousClicked();
                }
                break;
            }
            // Id 9 arrives from mboundView26, whose visibility follows getNextVisible.
            case 9: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.toggleAutoRotate();
                }
                break;
            }
            // Id 4 arrives from thumbnail.
            case 4: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onAbRepeatToggle();
                }
                break;
            }
            // Id 19 arrives from shuffleButton, whose visibility follows getProgressVisible.
            case 19: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.toggleMuteAudio();
                }
                break;
            }
            // Id 26 arrives from mboundView59, whose visibility follows getBackEnabled.
            case 26: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.clearAbRepeat();
                }
                break;
            }
            // Id 3 arrives from elapsedTime.
            case 3: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.pausePlayback();
                }
                break;
            }
            // Reached from mboundView52 through mOnSettingsClickListener (id 22). It shares
            // unlockControls with id 11, so both views trigger the same action.
            case 22: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.unlockControls();
                }
                break;
            }
            // Id 23 arrives from forwardButton, whose image follows getVolumeIcon.
            case 23: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.toggleMirror();
                }
                break;
            }
            // Id 20 arrives from nextButton.
            case 20: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.moreOptions();
                }
                break;
            }
            // Id 27 arrives from mboundView60, whose visibility follows getPlayerReady.
            case 27: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onChromecastClicked();
                }
                break;
            }
            // Id 1 arrives from qualityText.
            case 1: {
                // viewModelNullableInv2 != null
                boolean viewModelNullableInv2JavaLangObjectNull = false;
                // viewModelNullableInv2
                viewModelNullableInv2 = mViewModel;

                viewModelNullableInv2JavaLangObjectNull = (viewModelNullableInv2) != (null);
                if (viewModelNullableInv2JavaLangObjectNull) {




                    viewModelNullableInv2.onExo();
                }
                break;
            }
        }
    }
}

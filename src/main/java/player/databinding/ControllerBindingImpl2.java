/*
 * Keeps the bookmark controller views in sync with a ControllerViewModel through dirty-bit
 * bookkeeping. setViewModel and invalidateAll set bits and request a rebind. A change in any of
 * the five observables the model exposes arrives through onFieldChange, which routes by
 * registration slot to an onChange method that sets that observable's bit. executeBindings then
 * takes and clears the bits under the lock, re-reads and re-registers only the affected
 * observables, and pushes their values to the views. The play/pause button's click listener is
 * installed only on a full rebind and calls back into the model.
 */
package player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.LayoutBindings;
import app.ui.binding3.SeekBarBindings;
import app.ui.binding3.TextViewBindings;
import player.BR;
import callback.ClickListenerImpl;
import com.example.common_player.R;
import com.example.common_player.viewmodal.ControllerViewModel;

public class ControllerBindingImpl2 extends ControllerBinding2 implements ClickListenerImpl.ClickHandler {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids without binding tags to fixed slots 5 to 8 in the array that mapBindings fills,
   * while slots 0 to 4 come from tagged views. The constructor's casts rely on this numbering, for
   * example slot 7 becoming containerLayout.
   */
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.C, 5);
    sparseIds.put(R.id.L0, 6);
    sparseIds.put(R.id.w0, 7);
    sparseIds.put(R.id.t0, 8);
  }

  // Dirty bits: 0x1 play/pause icon, 0x2 seek progress, 0x4 duration text, 0x8 play/pause label,
  // 0x10 position text, 0x20 view model, 0x40 full rebind
  public long mDirtyFlags = -1;

  // views
  public final LinearLayout mboundView0;

  /**
   * The play/pause image button is kept here rather than in the base class; executeBindings sets
   * its image resource, its tag and its click listener.
   */
  public final AppCompatImageButton mboundView4;

  public final android.view.View.OnClickListener mCallback4;

  public ControllerBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for nine slots, matching the indices 0 to 8 that the three-argument
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIds));
  }

  public ControllerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 5 reserves registration slots 0 to 4, one for each observable that
    // executeBindings registers and onFieldChange dispatches on.
    super(bindingComponent, root, 5
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (com.ixrovel.themelibrary.CustomRelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (com.ixrovel.themelibrary.DottedSeekBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    // Views found through binding tags have their tag cleared once mapped, which leaves the
    // play/pause button's tag free to carry the label later set through setImageButtonTag.
    this.positionText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatImageButton) bindings[4];
    this.mboundView4.setTag(null);
    this.durationText.setTag(null);
    this.seekBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new ClickListenerImpl(this, 1);
    // Sets the full-rebind bit so that the first executeBindings reads every observable, registers
    // all five and installs the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough, because 0x40 is part of every mask tested in
        // executeBindings and on its own forces each binding step.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that every writer of the bits uses.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false so the caller knows it
    // was not set here.
    if (BR.viewModel == variableId) {
      setViewModel((ControllerViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(ControllerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is part of every mask except the click-listener one. A new model therefore
      // re-reads all five observables and the seek bar listener but keeps the existing click
      // listener.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateRegistration; a slot outside 0
    // to 4 is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIcon((ObservableInt) object, fieldId);
      case 1 :
        return onChangeProgress((ObservableInt) object, fieldId);
      case 2 :
        return onChangeTimeText((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeIconUrl((ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeIcon(ObservableInt Icon, int fieldId) {
    // Only the whole-object change id marks the field dirty; any other field id returns false and
    // causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeProgress(ObservableInt Progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTimeText(ObservableField<java.lang.String> TimeText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 holds the play/pause label, so this sets the bit that drives the button tag.
   */
  public final boolean onChangeIconUrl(ObservableField<java.lang.String> IconUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeSubtitle(ObservableField<java.lang.String> Subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    int pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIconGet = 0;
    android.widget.SeekBar.OnSeekBarChangeListener pView1JavaLangObjectViewModelGetSeekBarListenerViewModelSeekBarListenerGet = null;
    int JavaLangObjectViewModelProgressGet = 0;
    java.lang.String textViewTimeTextGet = null;
    java.lang.String pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabelGet = null;
    ObservableInt pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIcon = null;
    androidx.databinding.ObservableField<java.lang.String> textViewTimeText = null;
    androidx.databinding.ObservableField<java.lang.String> pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabel = null;
    ControllerViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> textViewSubtitle = null;
    java.lang.String textViewSubtitleViewModel = null;
    ObservableInt viewModelProgress = null;

    synchronized(this) {
        // Taking and zeroing the bits in one locked step means a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      // 0x7f covers all seven bits, and each following mask is the field's own bit plus 0x20 and
      // 0x40. For example, a seek progress change sets only 0x2, so only the 0x62 blocks run: they
      // re-read getSeekProgress and call setProgress while the other views stay untouched.
      if ((dirtyFlags & 0x7fL) != 0) {


          if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIcon = viewModel.getPlayPauseIcon();
                }
                // Registration runs even when the observable is null, which drops the registration
                // held for the previous model's field; the icon value then stays at its default of
                // 0.
                updateRegistration(0, pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIcon);


                if (pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIcon != null) {
                    pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIconGet = pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIcon.get();
                }
          }
          if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelProgress = viewModel.getSeekProgress();
                }
                updateRegistration(1, viewModelProgress);


                if (viewModelProgress != null) {
                    JavaLangObjectViewModelProgressGet = viewModelProgress.get();
                }
          }
          if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    textViewTimeText = viewModel.getDurationText();
                }
                updateRegistration(2, textViewTimeText);


                if (textViewTimeText != null) {
                    textViewTimeTextGet = textViewTimeText.get();
                }
          }
          if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabel = viewModel.getPlayPauseLabel();
                }
                updateRegistration(3, pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabel);


                if (pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabel != null) {
                    pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabelGet = pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabel.get();
                }
          }
          if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    textViewSubtitle = viewModel.getPositionText();
                }
                updateRegistration(4, textViewSubtitle);


                if (textViewSubtitle != null) {
                    textViewSubtitleViewModel = textViewSubtitle.get();
                }
          }
          // The seek bar listener is not observable, so it is fetched only when the model is
          // replaced or on a full rebind.
          if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    pView1JavaLangObjectViewModelGetSeekBarListenerViewModelSeekBarListenerGet = viewModel.getSeekBarListener();
                }
          }
      }
      if ((dirtyFlags & 0x70L) != 0) {

          TextViewBindings.setText(this.positionText, textViewSubtitleViewModel);
      }
      // Only a full rebind installs the click listener. The click path reads mViewModel when the
      // click happens, so a later model swap needs no re-install.
      if ((dirtyFlags & 0x40L) != 0) {

          this.mboundView4.setOnClickListener(mCallback4);
      }
      if ((dirtyFlags & 0x61L) != 0) {

          // With no model, or a null icon field, this passes 0 as the resource.
          LayoutBindings.setImageButtonResource(this.mboundView4, pView1JavaLangObjectViewModelGetPlayPauseIconViewModelIconGet);
      }
      if ((dirtyFlags & 0x68L) != 0) {

          LayoutBindings.setImageButtonTag(this.mboundView4, pView1JavaLangObjectViewModelGetPlayPauseLabelViewModelPlayLabelGet);
      }
      if ((dirtyFlags & 0x64L) != 0) {

          TextViewBindings.setText(this.durationText, textViewTimeTextGet);
      }
      if ((dirtyFlags & 0x60L) != 0) {

          SeekBarBindings.setOnSeekBarChangeListener(this.seekBar, pView1JavaLangObjectViewModelGetSeekBarListenerViewModelSeekBarListenerGet);
      }
      if ((dirtyFlags & 0x62L) != 0) {

          SeekBarBindings.setProgress(this.seekBar, JavaLangObjectViewModelProgressGet);
      }
  }
  // callback impls
  @Override
  public final void handleViewClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ControllerViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The model is read once into a local, so a concurrent setViewModel cannot make it null
    // between the check and the call; with no model the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.showControlsAndRefresh(false);
    }
  }
}

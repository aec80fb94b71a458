/*
 * Exposes typed references to seven views of the bookmark controller layout plus a slot for one
 * ControllerViewModel, and offers static factories that inflate that layout through the
 * data-binding runtime. The constructor only stores the views it is handed. The concrete subclass
 * ControllerBindingImpl2 looks the views up and implements setViewModel, which stores the model
 * and schedules a rebind.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.DottedSeekBar;
import com.example.common_player.R;
import com.example.common_player.viewmodal.ControllerViewModel;
import com.ixrovel.themelibrary.CustomRelativeLayout;

/**
 * Data-binding base for layout R.layout.common_player_bookmark_controller, driven by one ControllerViewModel variable.
 */
public abstract class ControllerBinding2 extends ViewDataBinding {
  /**
   * Holds the model last given to setViewModel. The subclass reads it when applying bindings and
   * when handling the play/pause button click; null leaves the bound views at empty or zero
   * values.
   */
  public ControllerViewModel mViewModel;

  public final ImageView imageView;

  public final TextView positionText;

  public final LinearLayout controlsLayout;

  public final CustomRelativeLayout containerLayout;

  public final TextView durationText;

  public final DottedSeekBar seekBar;

  public final RecyclerView recyclerView;

  public ControllerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView positionText, LinearLayout controlsLayout,
      CustomRelativeLayout containerLayout, TextView durationText, DottedSeekBar seekBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.positionText = positionText;
    this.controlsLayout = controlsLayout;
    this.containerLayout = containerLayout;
    this.durationText = durationText;
    this.seekBar = seekBar;
    this.recyclerView = recyclerView;
  }

  public static ControllerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ControllerBinding2 inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent with attachToParent false, so the returned root is detached and the
    // caller must add it to a view hierarchy.
    return ViewDataBinding.<ControllerBinding2>inflateInternal(inflater, R.layout.common_player_bookmark_controller, null, false, component);
  }

  public abstract void setViewModel(ControllerViewModel viewModel);
}

/*
 * Declares the data-binding holder for layout R.layout.c, the player screen. It references the
 * media3 PlayerView, the CustomController, the toolbar and the loading, buffering, ad and artwork
 * containers, together with the VideoQueueViewModel that feeds them. An instance is created
 * through the static inflate methods and then bound with setViewModel. The concrete subclass
 * decides how the model's values reach the views.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.example.common_player.R;
import com.example.common_player.controller.CustomController;
import com.ixrovel.themelibrary.CustomRelativeLayout;

import ui.viewmodel.VideoQueueViewModel;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
  /**
   * The model last given to setViewModel, returned by getViewModel; it stays null until one is
   * assigned.
   */
  public VideoQueueViewModel mViewModel;

  @NonNull
  public final CustomRelativeLayout container;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final FrameLayout backButtonContainer;

  @NonNull
  public final FrameLayout bufferingContainer;

  @NonNull
  public final CustomController controller;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final TextView limitOnText;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View scrim;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView watchThisNextAtText;

  /**
   * Views arrive in this parameter order, not the field order. Several share a type, so swapping
   * two FrameLayout or TextView arguments would compile but bind the wrong views.
   */
  public PlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRelativeLayout container, FrameLayout bufferingContainer, LinearLayout controlsLayout,
      LinearLayout bottomBar, ImageButton fullscreenButton, FrameLayout backButtonContainer,
      AppCompatImageView thumbnailImage, View scrim, CustomController controller,
      PlayerView playerView, FrameLayout adContainer, ImageView artwork,
      FrameLayout loadingContainer, TextView limitOnText, Toolbar toolbar,
      FrameLayout topContainer, TextView watchThisNextAtText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.bufferingContainer = bufferingContainer;
    this.controlsLayout = controlsLayout;
    this.bottomBar = bottomBar;
    this.fullscreenButton = fullscreenButton;
    this.backButtonContainer = backButtonContainer;
    this.thumbnailImage = thumbnailImage;
    this.scrim = scrim;
    this.controller = controller;
    this.playerView = playerView;
    this.adContainer = adContainer;
    this.artwork = artwork;
    this.loadingContainer = loadingContainer;
    this.limitOnText = limitOnText;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.watchThisNextAtText = watchThisNextAtText;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself. The cast assumes inflateInternal yields a PlayerLayoutBinding for this
    // layout.
    return (PlayerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c, null, false, component);
  }

  @Nullable
  public VideoQueueViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable VideoQueueViewModel viewModel);
}

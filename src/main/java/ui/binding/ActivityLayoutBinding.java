/*
 * Wraps the inflated expanded-controls layout so callers reach each control through a typed field
 * instead of repeated view lookups. Create it with inflate, or with bind on a view that already
 * holds the layout. Both paths end in bind, which finds every required view by ID and throws if
 * one is absent. bind also binds the nested ad block through CastNativeAdBinding.bind, and getRoot
 * returns the LinearLayout the layout was inflated into.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodor.fenster.R;

/**
 * Holds the views of R.layout.activity_layout, the expanded cast controls
 * (ExpandedControlsActivity): toolbar, poster, title, seek bar with position and duration,
 * rewind, play/pause, forward, mute, the queue button and a native ad.
 */
public final class ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView title;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView rewind;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final CastNativeAdBinding nativeAd;

  /**
   * Private, so instances come only from bind and every field points at a view that was actually
   * found.
   */
  private ActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView poster, @NonNull TextView title, @NonNull SeekBar seekBar,
      @NonNull TextView position, @NonNull TextView duration, @NonNull ImageView rewind,
      @NonNull ImageView playPause, @NonNull ImageView forward, @NonNull ImageView mute,
      @NonNull ImageView queue, @NonNull CastNativeAdBinding nativeAd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.poster = poster;
    this.title = title;
    this.seekBar = seekBar;
    this.position = position;
    this.duration = duration;
    this.rewind = rewind;
    this.playPause = playPause;
    this.forward = forward;
    this.mute = mute;
    this.queue = queue;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so the returned
    // binding wraps the layout itself rather than the parent. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found, and the first missing view stops the search.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.rewind;
      ImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.queue;
      ImageView queue = ViewBindings.findChildViewById(rootView, id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.native_ad;
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      // The ad block is bound as its own binding. If one of its views is missing, that call throws
      // with the ad view's ID, not one from this layout.
      CastNativeAdBinding bindingNativeAd = CastNativeAdBinding.bind(nativeAd);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLayoutBinding((LinearLayout) rootView, toolbar, poster, title, seekBar,
          position, duration, rewind, playPause, forward, mute, queue, bindingNativeAd);
    }
    // Reached only after a break. The numeric ID is turned into its resource name for the message,
    // so an absent seek bar reports a name ending in seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

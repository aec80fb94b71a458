/*
 * Binds the video_player layout into a FrameLayout root holding an overlay, a nested player bar
 * and a thumbnail image. bind resolves the overlay, then the player bar frame, then its close
 * button from inside that frame, then the thumbnail. It wraps the bar and its button in a
 * PlayerBar.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrovel.addownplayer.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final PlayerBar playerBar;

  @NonNull
  public final ImageView thumbnailView;

  /**
   * The constructor is private, so bindings come only from inflate or bind, which have checked
   * every view.
   */
  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout overlayLayout,
      @NonNull PlayerBar playerBar, @NonNull ImageView thumbnailView) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.playerBar = playerBar;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_layout;
      LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }
      id = R.id.player_bar;
      FrameLayout playerBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerBarRoot == null) {
        break missingId;
      }
      id = R.id.close_button;
      // The close button is searched inside playerBarRoot, not the whole tree, so it must be a
      // descendant of the player_bar frame.
      ImageView closeButton = ViewBindings.findChildViewById(playerBarRoot, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }
      // PlayerBar is built here from the already checked frame and button; its constructor is
      // package-private, so only classes in app.viewbinding can create one.
      return new VideoPlayerBinding((FrameLayout) rootView, overlayLayout,
          new PlayerBar(playerBarRoot, closeButton), thumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A sub-binding for the player bar frame; getRoot returns that frame, not the player's root.
   */
  public static final class PlayerBar implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeButton;

    PlayerBar(@NonNull FrameLayout rootView, @NonNull ImageView closeButton) {
      this.rootView = rootView;
      this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }
}

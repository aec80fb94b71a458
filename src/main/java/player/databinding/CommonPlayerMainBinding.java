/*
 * Gives the player screen its views as fields. inflate looks each view up by id and passes it to
 * the private constructor. The view model field is assigned by callers and read back through
 * queueViewModel.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.ui.PlayerView;

import com.example.common_player.R;
import com.example.common_player.controller.CustomController;

import ui.viewmodel.VideoQueueViewModel;

/**
 * Binding for the player screen's layout common_player_main: the player view, the container the
 * filter panel goes into, the trial label, the filter switch and the player's own controller.
 */
public class CommonPlayerMainBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView noiseDNR;

  @NonNull
  public final SwitchCompat show;

  @NonNull
  public final CustomController controller;

  /**
   * inflate does not set this field, so queueViewModel returns null until a caller assigns it.
   */
  @Nullable
  public VideoQueueViewModel videoQueueViewModel;

  private CommonPlayerMainBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView,
      @NonNull FrameLayout fl, @NonNull TextView noiseDNR, @NonNull SwitchCompat show,
      @NonNull CustomController controller) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.fl = fl;
    this.noiseDNR = noiseDNR;
    this.show = show;
    this.controller = controller;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public VideoQueueViewModel queueViewModel() {
    return videoQueueViewModel;
  }

  @NonNull
  public static CommonPlayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so whoever shows it must add
    // getRoot() to a container.
    View root = inflater.inflate(R.layout.common_player_main, null, false);
    // The root must be a FrameLayout, and findViewById results are passed on without a
    // missing-view check, so every id must exist in common_player_main. Note that the controller
    // field comes from the id customController.
    return new CommonPlayerMainBinding((FrameLayout) root,
        root.findViewById(R.id.playerView),
        root.findViewById(R.id.fl),
        root.findViewById(R.id.noiseDNR),
        root.findViewById(R.id.show),
        root.findViewById(R.id.customController));
  }
}

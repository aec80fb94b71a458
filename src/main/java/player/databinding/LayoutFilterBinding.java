/*
 * Holds the filter panel's views after inflation. inflate finds each view by id in layout_filter
 * and hands them to the private constructor. getRoot returns the LinearLayout to attach wherever
 * the panel is shown.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common_player.R;

/**
 * The player's filter panel (layout_filter): its close button, the filter list, the premium switch
 * and the small native ad's container.
 */
public class LayoutFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final SwitchCompat mainswitch;

  @NonNull
  public final FrameLayout smallAdNative;

  private LayoutFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCancel,
      @NonNull RecyclerView recyclerViewMain, @NonNull SwitchCompat mainswitch,
      @NonNull FrameLayout smallAdNative) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.recyclerViewMain = recyclerViewMain;
    this.mainswitch = mainswitch;
    this.smallAdNative = smallAdNative;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller adds getRoot() to a
    // container itself.
    View root = inflater.inflate(R.layout.layout_filter, null, false);
    // The root is cast to LinearLayout and the lookups are not checked for null, so all four ids
    // must exist in layout_filter for the fields to be usable.
    return new LayoutFilterBinding((LinearLayout) root,
        root.findViewById(R.id.imgCancel),
        root.findViewById(R.id.recyclerViewMain),
        root.findViewById(R.id.mainswitch),
        root.findViewById(R.id.smallAdNative));
  }
}

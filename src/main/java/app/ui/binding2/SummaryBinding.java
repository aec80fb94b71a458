package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds the audio row of the vault home panel, with its count (layout hiderx_summary, included by id in its parents).
 */
public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audiosLabel;

  @NonNull
  public final TextView audiosCount;

  private SummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView audiosLabel, @NonNull TextView audiosCount) {
    this.rootView = rootView;
    this.audiosLabel = audiosLabel;
    this.audiosCount = audiosCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hiderx_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first child id that the view does not hold. */
  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hiderx_summary_audios_label;
      TextView audiosLabel = ViewBindings.findChildViewById(rootView, id);
      if (audiosLabel == null) {
        break missingId;
      }

      id = R.id.hiderx_summary_audios_count;
      TextView audiosCount = ViewBindings.findChildViewById(rootView, id);
      if (audiosCount == null) {
        break missingId;
      }

      return new SummaryBinding((RelativeLayout) rootView, audiosLabel, audiosCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the header bar's title. inflate creates hiderx_header_bar unattached and adds it when
 * asked. bind, which IncludedPanelBinding also calls on its included bar, checks for the one title
 * child.
 */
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
 * Binds the first bar of the vault home panel (layout hiderx_header_bar, included by id in its parents).
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the bar root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hiderx_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first child id that the view does not hold. */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the failing id in id for the message below, in the same form as the
    // bindings with several children.
    missingId: {
      id = R.id.hiderx_header_bar_header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The cast requires the bar's root to be a RelativeLayout.
      return new HeaderBinding((RelativeLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

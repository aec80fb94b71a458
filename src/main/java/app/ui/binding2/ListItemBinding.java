/*
 * Binds a list-row layout inflated from R.layout.V to four required child views plus the root
 * itself. bind stores the root twice, once as rootView and once as contentRoot, both the same
 * object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Layout binding for ListItem.
 */
public final class ListItemBinding implements ViewBinding {
  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The root relativelayout itself, bound a second time.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  /**
   * Binding for imageview identified by icon image.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Binding for textview identified by label text.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Binding for textview identified by value text.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Binding for textview identified by detail text.
   */
  @NonNull
  public final TextView detailText;

  public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentRoot,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    // contentRoot and rootView are the same view, so changes made through either field act on one
    // object.
    this.contentRoot = contentRoot;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than lookup, because the lookup searches below the root
      // and would not match it. A root that is not a RelativeLayout throws ClassCastException
      // here, before any missing-view check.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.V0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.W1;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.j2;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.N3;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new ListItemBinding((RelativeLayout) rootView, contentRoot, iconImage, labelText,
          valueText, detailText);
    }
    // Only a null child lookup reaches here; a wrong root type has already failed at the cast
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed holder for the timestamp_item layout: a RelativeLayout with title, subtitle and time text
 * views. bind casts the root, looks up the three text views by ID in order and throws a
 * NullPointerException naming the first one not found. The inflate overloads inflate detached,
 * optionally attach the root to the parent, then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

public final class TimestampItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * The same view object as root; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters take subtitle, time and title in that order, which callers must follow.
   */
  public TimestampItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.root = root;
    this.container = container;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimestampItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when all children exist.
    RelativeLayout container = (RelativeLayout) rootView;

    // id always holds the ID being looked up, so after a break it names the child that failed.
    int id;
    missingId: {
      id = R.id.timestamp_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timestamp_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timestamp_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TimestampItemBinding((RelativeLayout) rootView, container, subtitleText, timeText,
          titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimestampItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimestampItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.timestamp_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Looks up an icon and two text views inside an inflated layout and keeps them with the root view.
 * bind is the only way to build an instance, and it throws when any of the three views is absent.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.R;

/**
 * The cross-promotion card shown while the exit ad loads: the app icon, its name and its detail.
 */
public final class ContentDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ContentDataBinding(@NonNull View rootView, @NonNull ImageView appIcon,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDataBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // The labelled block lets any failed lookup jump to the single error path. The views are
    // checked in the order app_icon, textView1, textView2, stopping at the first one missing.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ContentDataBinding(rootView, appIcon, textView1, textView2);
    }
    // getResourceName gives the full package:type/name of the id, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

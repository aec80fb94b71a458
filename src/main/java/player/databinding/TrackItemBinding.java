/*
 * Wraps five child views of layout R.layout.ai_subtitle_offer together with its LinearLayout root:
 * two AppCompatTextView, an ImageView and two TextView. inflate either delegates with no parent,
 * or inflates detached and adds the root itself. Both paths end in bind, which looks the views up
 * one by one and throws on the first one missing.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.common_player.R;

/**
 * View binding for layout R.layout.ai_subtitle_offer. Once bind returns, every field holds a non-null view found
 * under rootView.
 */
public final class TrackItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView endText;

  public TrackItemBinding(LinearLayout rootView, AppCompatTextView titleView,
      AppCompatTextView subtitleView, ImageView iconView, TextView titleText,
      TextView endText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.endText = endText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TrackItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrackItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_subtitle_offer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrackItemBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was absent,
    // for example R.id.u when the subtitle view is missing.
    missingId: {
      id = R.id.p;
      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not an AppCompatTextView therefore fails here with ClassCastException rather than
      // returning null.
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.u;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.b1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TrackItemBinding((LinearLayout) rootView, titleView, subtitleView, iconView,
          titleText, endText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

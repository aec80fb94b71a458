/*
 * Wraps the four text views of layout R.layout.ai_subtitle_translate together with the root. The
 * one-argument inflate delegates with no parent. The three-argument form inflates detached and
 * adds the root itself when attachToParent is true. Both go through bind, which looks up each view
 * in turn and builds the binding only if every lookup succeeds.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.common_player.R;

/**
 * View binding for layout R.layout.ai_subtitle_translate, whose root is a ConstraintLayout. All four text views are
 * required.
 */
public final class TimeInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView endText;

  public TimeInfoBinding(ConstraintLayout rootView, TextView titleText,
      TextView titleView, TextView subtitleView, TextView endText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.endText = endText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TimeInfoBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent, and the
    // caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  public static TimeInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_subtitle_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeInfoBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view. id then still holds that
    // view's id, which the exception reports by resource name.
    missingId: {
      id = R.id.t;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.h1;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.i1;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TimeInfoBinding((ConstraintLayout) rootView, titleText, titleView, subtitleView,
          endText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

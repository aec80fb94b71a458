/*
 * Gives typed access to the share_progress layout: inflate creates it, and bind resolves five
 * child views by ID, the custom SwipeButton among them, and returns them with the root. If any is
 * absent, bind throws a NullPointerException with that view's resource name instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;
import shareit.sharekar.midrop.easyshare.copydata.SwipeButton;

/**
 * Holds the views of R.layout.share_progress: the transfer status, the done and total counts and
 * the retry row with its swipe button.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView pendingCountText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final SwipeButton retrySwipeButton;

  public ProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull TextView pendingCountText, @NonNull TextView totalCountText,
      @NonNull LinearLayout retryLayout, @NonNull SwipeButton retrySwipeButton) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.pendingCountText = pendingCountText;
    this.totalCountText = totalCountText;
    this.retryLayout = retryLayout;
    this.retrySwipeButton = retrySwipeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attach lets the inflated root take layout params
    // from the parent; attaching happens afterwards only when asked, and that path dereferences
    // parent, so it must not be null.
    View root = inflater.inflate(R.layout.share_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups; the labeled break leaves the block with id
    // naming the view that came back null, so the message points at it.
    missingId: {
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.pending_count_text;
      TextView pendingCountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingCountText == null) {
        break missingId;
      }
      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }
      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      id = R.id.retry_swipe_button;
      // findChildViewById is generic, so the SwipeButton type is fixed by the assignment; a view
      // with this ID but of another class would fail here with ClassCastException.
      SwipeButton retrySwipeButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySwipeButton == null) {
        break missingId;
      }
      // Reached only when all five views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ProgressBinding((LinearLayout) rootView, statusText, pendingCountText,
          totalCountText, retryLayout, retrySwipeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

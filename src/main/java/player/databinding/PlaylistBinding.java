/*
 * Gives typed access to the playlist layout: a LinearLayout, a RecyclerView and four TextViews
 * under a ConstraintLayout root. inflate builds the hierarchy and passes its root to bind, which
 * checks the six IDs in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.common_player.R;

public final class PlaylistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView fourthText;

  public PlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id still set to the missing view's ID, skipping the
    // constructor call.
    missingId: {
      id = R.id.playlist_linear_layout;
      // findChildViewById looks only below rootView, so an ID placed on the root itself would not
      // be found.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.playlist_first_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.playlist_second_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.playlist_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.playlist_third_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.playlist_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new PlaylistBinding((ConstraintLayout) rootView, linearLayout, titleText, countText,
          recyclerView, emptyText, fourthText);
    }
    // getResourceName renders the ID as its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then adding the root by hand keeps the parent's layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

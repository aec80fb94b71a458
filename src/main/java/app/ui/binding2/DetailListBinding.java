/*
 * Gives typed access to the thirteen required children of one RelativeLayout-rooted layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds each child by id,
 * wraps the two included sub-layouts in ToolbarBinding and FrameViewBinding, and hands all of them
 * to the constructor. All fields are final and set once, so a returned instance has every child; a
 * layout lacking one makes bind throw a NullPointerException naming that id instead of yielding a
 * partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class DetailListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Wraps the included sub-layout whose root has id R.id.v; its own children are reached through
   * this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Same pattern for the included sub-layout under R.id.R0.
   */
  @NonNull
  public final FrameViewBinding controlBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout middlePanel;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView iconView;

  /**
   * Only stores the arguments and checks nothing, so the views are tied to rootView only when they
   * come from bind.
   */
  public DetailListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout topPanel,
      @NonNull FrameLayout firstFrame, @NonNull LinearLayout secondPanel,
      @NonNull FrameLayout secondFrame, @NonNull FrameViewBinding controlBinding,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleView, @NonNull RelativeLayout middlePanel,
      @NonNull TextView captionView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.toolbarBinding = toolbarBinding;
    this.topPanel = topPanel;
    this.firstFrame = firstFrame;
    this.secondPanel = secondPanel;
    this.secondFrame = secondFrame;
    this.controlBinding = controlBinding;
    this.progressBar = progressBar;
    this.recyclerList = recyclerList;
    this.titleView = titleView;
    this.middlePanel = middlePanel;
    this.captionView = captionView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; without a parent, no parent-derived layout params are generated
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root, which bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.F, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the cast at construction to succeed.
   */
  @NonNull
  public static DetailListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.q;
      // The view type is inferred from the variable, so a child of another class under this id
      // ends in ClassCastException here rather than null.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.v;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Wraps the included root at once, so whatever ToolbarBinding.bind checks runs before the
      // lookups below.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.x;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.A;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.J0;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.N0;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.R0;
      View controlBinding = ViewBindings.findChildViewById(rootView, id);
      if (controlBinding == null) {
        break missingId;
      }
      FrameViewBinding binding_controlBinding = FrameViewBinding.bind(controlBinding);

      id = R.id.o2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.r2;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.Y2;
      RelativeLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.B3;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.F3;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new DetailListBinding((RelativeLayout) rootView, thumbnail, binding_toolbarBinding,
          topPanel, firstFrame, secondPanel, secondFrame, binding_controlBinding, progressBar,
          recyclerList, titleView, middlePanel, captionView, iconView);
    }
    // Example: if the R.id.x panel is absent, the block is left with id still equal to R.id.x, and
    // getResourceName turns that into a full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

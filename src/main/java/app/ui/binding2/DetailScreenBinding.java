/*
 * Gives typed access to the fourteen required children of a RelativeLayout-rooted layout, using
 * the same inflate-then-bind path as DetailListBinding. bind finds each child by id in a fixed
 * order and wraps the included sub-layouts under R.id.v and R.id.R0 in ToolbarBinding and
 * FrameViewBinding. It then passes everything to the constructor, whose final fields are never
 * reassigned. Any absent child aborts bind with a NullPointerException carrying that child's
 * resource name.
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

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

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

  @NonNull
  public final FrameViewBinding controlBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleView;

  /**
   * Filled from R.id.R2 as a LinearLayout, while R.id.Y2 fills overlayPanel; in DetailListBinding
   * that Y2 id is a RelativeLayout named middlePanel, so field names do not map to the same ids
   * across these bindings.
   */
  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final RelativeLayout overlayPanel;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RelativeLayout bottomPanel;

  /**
   * Assigns each argument unchanged with no checks; a binding built here outside bind carries
   * whatever views the caller chose.
   */
  public DetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout topPanel,
      @NonNull FrameLayout firstFrame, @NonNull LinearLayout secondPanel,
      @NonNull FrameLayout secondFrame, @NonNull FrameViewBinding controlBinding,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleView, @NonNull LinearLayout middlePanel,
      @NonNull RelativeLayout overlayPanel, @NonNull TextView subtitleView,
      @NonNull RelativeLayout bottomPanel) {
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
    this.overlayPanel = overlayPanel;
    this.subtitleView = subtitleView;
    this.bottomPanel = bottomPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent, so no parent-derived layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is always the layout root that bind
    // expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.E, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at construction requires rootView to be a RelativeLayout;
   * ViewBindings.findChildViewById looks beneath rootView and never returns rootView itself.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The success path returns from inside this labeled block, so falling out of it means a lookup
    // failed and id names the failed child.
    missingId: {
      id = R.id.q;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.v;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Converted right after the null check, so whatever ToolbarBinding.bind checks runs before
      // any later lookup.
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

      // The progress bar and list use R.id.m2 and R.id.s2 here, not the R.id.o2 and R.id.r2 of
      // DetailListBinding, so the two layouts are not interchangeable.
      id = R.id.m2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.s2;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.R2;
      LinearLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.Y2;
      RelativeLayout overlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }

      id = R.id.B3;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.h4;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      return new DetailScreenBinding((RelativeLayout) rootView, thumbnail, binding_toolbarBinding,
          topPanel, firstFrame, secondPanel, secondFrame, binding_controlBinding, progressBar,
          recyclerList, titleView, middlePanel, overlayPanel, subtitleView, bottomPanel);
    }
    // Example: a layout lacking only the R.id.h4 panel passes every earlier check and breaks with
    // id = R.id.h4, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

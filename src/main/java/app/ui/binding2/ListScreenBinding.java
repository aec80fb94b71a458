/*
 * Gives typed access to the fifteen required children of a RelativeLayout-rooted layout. inflate
 * builds the tree without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind resolves each child by id in a fixed order, wraps the two included sub-layouts in
 * ToolbarBinding and FrameViewBinding, and feeds all of them to the constructor. The first child
 * found absent stops bind with a NullPointerException carrying its resource name, so no partially
 * filled binding is returned.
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

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Nested binding for the included sub-layout rooted at R.id.v; callers reach that sub-layout's
   * children through it.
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

  @NonNull
  public final FrameViewBinding controlBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final RelativeLayout overlayPanel;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  /**
   * Found under R.id.d4, the last id bind tries; a layout missing only this view passes every
   * earlier check before failing.
   */
  @NonNull
  public final RelativeLayout footerPanel;

  /**
   * Plain field assignment without checks; instances built here rather than through bind are not
   * guaranteed to hold rootView's children.
   */
  public ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout topPanel,
      @NonNull FrameLayout firstFrame, @NonNull LinearLayout secondPanel,
      @NonNull FrameLayout secondFrame, @NonNull FrameViewBinding controlBinding,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleView, @NonNull LinearLayout middlePanel,
      @NonNull RelativeLayout overlayPanel, @NonNull TextView subtitleView,
      @NonNull ImageView iconView, @NonNull RelativeLayout footerPanel) {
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
    this.iconView = iconView;
    this.footerPanel = footerPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false keeps the return value the layout root, which
    // bind needs to search its children.
    View root = inflater.inflate(R.layout.C, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, for the cast at construction.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.q;
      // The generic result takes its type from the variable, so a child of another class under
      // this id fails with ClassCastException here rather than yielding null.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.v;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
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

      // R.id.n2 is this layout's progress bar; the Detail bindings use R.id.o2 and R.id.m2, so ids
      // must be matched per layout when moving code between them.
      id = R.id.n2;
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

      id = R.id.F3;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.d4;
      RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups passed; the cast then fails only if the root is not
      // a RelativeLayout.
      return new ListScreenBinding((RelativeLayout) rootView, thumbnail, binding_toolbarBinding,
          topPanel, firstFrame, secondPanel, secondFrame, binding_controlBinding, progressBar,
          recyclerList, titleView, middlePanel, overlayPanel, subtitleView, iconView, footerPanel);
    }
    // id holds the failing child's id at the break, for example R.id.F3 if the icon view is the
    // first one absent, and getResourceName expands it to a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to thirteen required children of a RelativeLayout-rooted layout. Twelve are
 * found inside the labeled block and passed to the constructor. The RecyclerView held in the
 * mutable recyclerView field is found afterwards and written straight into the new instance.
 * inflate builds the tree and hands its root to bind, and an absent child ends bind with a
 * NullPointerException naming its resource id, so a binding returned by bind has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class GridScreenBinding implements ViewBinding {
    /**
     * Not set by the constructor: bind assigns it after construction, so it is non-null on
     * instances from bind but null on one created by calling the constructor directly; unlike the
     * fields below, it is neither final nor annotated.
     */
    public RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameViewBinding controlBinding;

  @NonNull
  public final ImageView imageView;

  /**
   * This RecyclerView under R.id.r2 is separate from recyclerView, which comes from its own id.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayout linearPanel;

  @NonNull
  public final RelativeLayout overlayPanel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final RelativeLayout bottomPanel;

  /**
   * Takes twelve views; recyclerView is not among them and is assigned afterwards, as bind does.
   */
  public GridScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ToolbarBinding toolbarBinding, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull FrameViewBinding controlBinding,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerList,
      @NonNull LinearLayout linearPanel, @NonNull RelativeLayout overlayPanel,
      @NonNull TextView titleView, @NonNull TextView captionView,
      @NonNull RelativeLayout bottomPanel) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.toolbarBinding = toolbarBinding;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.controlBinding = controlBinding;
    this.imageView = imageView;
    this.recyclerList = recyclerList;
    this.linearPanel = linearPanel;
    this.overlayPanel = overlayPanel;
    this.titleView = titleView;
    this.captionView = captionView;
    this.bottomPanel = bottomPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root bind needs; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the cast passed to the constructor.
   */
  @NonNull
  public static GridScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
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
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.A;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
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

      id = R.id.h1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.r2;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.R2;
      LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearPanel == null) {
        break missingId;
      }

      id = R.id.Y2;
      RelativeLayout overlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }

      id = R.id.p3;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.B3;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.e4;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Constructed before the last lookup so that lookup can write into the instance directly.
      GridScreenBinding binding = new GridScreenBinding((RelativeLayout) rootView, thumbnail, binding_toolbarBinding,
          firstFrame, secondFrame, binding_controlBinding, imageView, recyclerList, linearPanel,
          overlayPanel, titleView, captionView, bottomPanel);

      // Checked only after the twelve lookups above succeed, so when both an earlier child and
      // this one are absent, the earlier id is the one reported.
      id = R.id.hx_grid_screen_binding_recycler_view;

      binding.recyclerView = ViewBindings.findChildViewById(rootView, id);

      // Throws directly rather than breaking out of the block, but with the same message format,
      // so callers see the same kind of failure either way.
      if (binding.recyclerView == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      return binding;
    }
    // Reached only by a break; id then holds the first absent child's id, for example R.id.h1 when
    // the image view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

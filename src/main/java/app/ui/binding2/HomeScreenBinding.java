/*
 * Binds a home-screen layout to typed fields: inflate builds the view tree from R.layout.Q and
 * passes its root to bind, which finds each required child by ID and stops at the first one
 * missing. Sixteen final views are checked inside a labelled block whose break leads to one shared
 * exception. Eleven more mutable fields are filled only after the object exists, each with its own
 * immediate throw. The include under R.id.v is wrapped in its own ItemLayoutBinding, so its
 * children are reached through includedHeader rather than directly.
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

/**
 * Layout binding for HomeScreen.
 */
public final class HomeScreenBinding implements ViewBinding {
    /**
     * These public fields are not final and are not passed to the constructor; bind assigns each
     * one after construction and throws if any is absent. Code that builds a HomeScreenBinding
     * through the constructor alone gets them as null.
     */
    public View btnUpload;

    public View emptyView;

    public ImageView ivSelectAll;

    public View layoutEmpty;

    public View listOptions;

    public View rlSelectAll;

    /**
     * The lookup is generic, so the stored view is cast to RecyclerView on assignment; a view of
     * another type under that ID throws ClassCastException rather than the missing-view exception.
     */
    public RecyclerView rvVideos;

    public TextView tvFolderName;

    public TextView tvTitle;

    public View videoList;

    public View videosList;

  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for imageview identified by logo image.
   */
  @NonNull
  public final ImageView logoImage;

  /**
   * Binding for included layout or view identified by included header.
   */
  @NonNull
  public final ItemLayoutBinding includedHeader;

  /**
   * Binding for framelayout identified by content frame.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Binding for view identified by divider.
   */
  @NonNull
  public final View divider;

  /**
   * Binding for linearlayout identified by action bar.
   */
  @NonNull
  public final LinearLayout actionBar;

  /**
   * Binding for imageview identified by back button.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Binding for textview identified by title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Binding for imageview identified by menu button.
   */
  @NonNull
  public final ImageView menuButton;

  /**
   * Binding for framelayout identified by banner frame.
   */
  @NonNull
  public final FrameLayout bannerFrame;

  /**
   * Binding for recyclerview identified by recycler view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding for relativelayout identified by empty state.
   */
  @NonNull
  public final RelativeLayout emptyState;

  /**
   * Binding for linearlayout identified by bottom bar.
   */
  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Binding for relativelayout identified by fab container.
   */
  @NonNull
  public final RelativeLayout fabContainer;

  /**
   * Binding for textview identified by count text.
   */
  @NonNull
  public final TextView countText;

  /**
   * Binding for relativelayout identified by footer.
   */
  @NonNull
  public final ImageView footer;

  /**
   * Only stores references; it checks nothing, so the non-null guarantees come from bind, which
   * reaches this call only after all sixteen lookups succeed.
   */
  public HomeScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull ItemLayoutBinding includedHeader, @NonNull FrameLayout contentFrame,
      @NonNull View divider, @NonNull LinearLayout actionBar, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull ImageView menuButton, @NonNull FrameLayout bannerFrame,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout emptyState,
      @NonNull LinearLayout bottomBar, @NonNull RelativeLayout fabContainer,
      @NonNull TextView countText, @NonNull ImageView footer) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.includedHeader = includedHeader;
    this.contentFrame = contentFrame;
    this.divider = divider;
    this.actionBar = actionBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.bannerFrame = bannerFrame;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.bottomBar = bottomBar;
    this.fabContainer = fabContainer;
    this.countText = countText;
    this.footer = footer;
  }

  /**
   * Returns the same RelativeLayout that bind cast from the view it was given, so it is the top of
   * the inflated tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attachment is done by addView below. Passing attachToParent true with a null parent reaches
    // addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is set before each search, a break leaves
    // it naming exactly the view that was not found.
    int id;
    // Every required lookup breaks out of this block on null, so a single throw after it covers
    // all sixteen cases. For example, if the first four lookups succeed and the one for R.id.O
    // returns null, id is R.id.O when the block exits.
    missingId: {
      id = R.id.q;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.v;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The include is wrapped only after its presence check, so ItemLayoutBinding.bind never
      // receives null; any view it requires inside the include is checked by that call, before the
      // lookups that follow.
      ItemLayoutBinding binding_includedHeader = ItemLayoutBinding.bind(includedHeader);

      id = R.id.A;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.L;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.O;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.e1;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.R1;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.t2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.B2;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.R2;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.Y2;
      RelativeLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.A3;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.c4;
      ImageView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The object is built before the remaining lookups because those results are written
      // straight into its mutable fields; if any of them then fails, the half-filled binding is
      // dropped with the exception.
      HomeScreenBinding binding = new HomeScreenBinding((RelativeLayout) rootView, logoImage, binding_includedHeader,
          contentFrame, divider, actionBar, backButton, titleText, menuButton, bannerFrame,
          recyclerView, emptyState, bottomBar, fabContainer, countText, footer);

      // From here each missing view throws at once instead of breaking out, but the message is
      // built the same way from the current ID, so callers see one format for every missing view.
      id = R.id.hx_home_screen_binding_btn_upload;

      binding.btnUpload = ViewBindings.findChildViewById(rootView, id);

      if (binding.btnUpload == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_empty_view;

      binding.emptyView = ViewBindings.findChildViewById(rootView, id);

      if (binding.emptyView == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_iv_select_all;

      binding.ivSelectAll = ViewBindings.findChildViewById(rootView, id);

      if (binding.ivSelectAll == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_layout_empty;

      binding.layoutEmpty = ViewBindings.findChildViewById(rootView, id);

      if (binding.layoutEmpty == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_list_options;

      binding.listOptions = ViewBindings.findChildViewById(rootView, id);

      if (binding.listOptions == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_rl_select_all;

      binding.rlSelectAll = ViewBindings.findChildViewById(rootView, id);

      if (binding.rlSelectAll == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_rv_videos;

      binding.rvVideos = ViewBindings.findChildViewById(rootView, id);

      if (binding.rvVideos == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_tv_folder_name;

      binding.tvFolderName = ViewBindings.findChildViewById(rootView, id);

      if (binding.tvFolderName == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_tv_title;

      binding.tvTitle = ViewBindings.findChildViewById(rootView, id);

      if (binding.tvTitle == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_video_list;

      binding.videoList = ViewBindings.findChildViewById(rootView, id);

      if (binding.videoList == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_home_screen_binding_videos_list;

      binding.videosList = ViewBindings.findChildViewById(rootView, id);

      if (binding.videosList == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      // Reached only when all twenty-seven lookups have returned non-null, so every field of the
      // returned binding is set.
      return binding;
    }
    // getResourceName turns the numeric ID into its resource name for the message; if that ID is
    // unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

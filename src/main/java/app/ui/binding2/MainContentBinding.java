/*
 * Gives typed access to twenty-one required views under a FrameLayout root. Thirteen are resolved
 * inside the labeled block and passed to the constructor as final fields, including the header
 * sub-layout wrapped by ItemLayoutBinding. The other eight live in mutable fields that bind fills
 * one by one after the instance exists. inflate builds the tree and hands the root to bind, which
 * throws a NullPointerException naming the first absent id, so only fully populated bindings leave
 * it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class MainContentBinding implements ViewBinding {
    /**
     * This field and the seven below are not set by the constructor; bind assigns them after
     * construction in declaration order, so they are null on an instance built by calling the
     * constructor directly.
     */
    public View actionPanel;

    public View bottomBar;

    public View btnUpload;

    public View folderIndicator;

    public View llChildDir;

    public View llParentDir;

    /**
     * Typed as RecyclerView rather than View, unlike the six fields declared before it.
     */
    public RecyclerView rvCameraFolders;

    public RecyclerView rvPhotosVideos;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the included sub-layout rooted at R.id.v, built by ItemLayoutBinding.bind;
   * in the other bindings of this package that same id holds a ToolbarBinding.
   */
  @NonNull
  public final ItemLayoutBinding headerBinding;

  /**
   * Kept as a plain View, so bind accepts any view class under R.id.L.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final RelativeLayout relativePanel;

  /**
   * Takes only the thirteen block-resolved views; the eight mutable fields stay null until bind
   * assigns them.
   */
  public MainContentBinding(@NonNull FrameLayout rootView,
      @NonNull ItemLayoutBinding headerBinding, @NonNull View separator,
      @NonNull LinearLayout firstPanel, @NonNull ImageView thumbnail,
      @NonNull LinearLayout secondPanel, @NonNull TextView titleView,
      @NonNull LinearLayout infoPanel, @NonNull LinearLayout footerPanel,
      @NonNull CardView cardView, @NonNull RecyclerView listView, @NonNull RecyclerView gridView,
      @NonNull LinearLayout thirdPanel, @NonNull RelativeLayout relativePanel) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.separator = separator;
    this.firstPanel = firstPanel;
    this.thumbnail = thumbnail;
    this.secondPanel = secondPanel;
    this.titleView = titleView;
    this.infoPanel = infoPanel;
    this.footerPanel = footerPanel;
    this.cardView = cardView;
    this.listView = listView;
    this.gridView = gridView;
    this.thirdPanel = thirdPanel;
    this.relativePanel = relativePanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant with no parent, so no parent-derived layout params are created for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root bind searches; with
    // attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout for the cast at construction.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.v;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Wraps the header root right after its null check, so whatever ItemLayoutBinding.bind
      // checks runs before the remaining lookups.
      ItemLayoutBinding binding_headerBinding = ItemLayoutBinding.bind(headerBinding);

      id = R.id.L;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.Q;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.R;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.K0;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.z1;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.I1;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.S1;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.C2;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.E2;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.S2;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = R.id.i4;
      RelativeLayout relativePanel = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel == null) {
        break missingId;
      }

      // Built before the last eight lookups because those write into its fields; if one of them
      // throws, this instance is simply discarded.
      MainContentBinding binding = new MainContentBinding((FrameLayout) rootView, binding_headerBinding, separator,
          firstPanel, thumbnail, secondPanel, titleView, infoPanel, footerPanel, cardView,
          listView, gridView, thirdPanel, relativePanel);

      // These eight checks throw directly instead of breaking out, using the same message format,
      // and each runs only when every earlier lookup succeeded; for example, a layout missing both
      // R.id.S1 and the action panel reports only R.id.S1.
      id = R.id.hx_main_content_binding_action_panel;

      binding.actionPanel = ViewBindings.findChildViewById(rootView, id);

      if (binding.actionPanel == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_main_content_binding_bottom_bar;

      binding.bottomBar = ViewBindings.findChildViewById(rootView, id);

      if (binding.bottomBar == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_main_content_binding_btn_upload;

      binding.btnUpload = ViewBindings.findChildViewById(rootView, id);

      if (binding.btnUpload == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_main_content_binding_folder_indicator;

      binding.folderIndicator = ViewBindings.findChildViewById(rootView, id);

      if (binding.folderIndicator == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_main_content_binding_ll_child_dir;

      binding.llChildDir = ViewBindings.findChildViewById(rootView, id);

      if (binding.llChildDir == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_main_content_binding_ll_parent_dir;

      binding.llParentDir = ViewBindings.findChildViewById(rootView, id);

      if (binding.llParentDir == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      // Assigning to a RecyclerView field inserts a cast, so this lookup and the next must find
      // RecyclerView instances or fail with ClassCastException before the null check.
      id = R.id.hx_main_content_binding_rv_camera_folders;

      binding.rvCameraFolders = ViewBindings.findChildViewById(rootView, id);

      if (binding.rvCameraFolders == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      id = R.id.hx_main_content_binding_rv_photos_videos;

      binding.rvPhotosVideos = ViewBindings.findChildViewById(rootView, id);

      if (binding.rvPhotosVideos == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }

      // Reached only when all twenty-one views were found.
      return binding;
    }
    // Only a break from the block gets here, with id naming the first absent of the thirteen
    // constructor views, for example R.id.z1 if the info panel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds the toolbar of the pickers that hide files (layout hiderx_toolbar, included by id in its parents).
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectionTitle;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final TextView folderNameView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView folderButton;

  @NonNull
  public final ImageView hideButton;

  @NonNull
  public final ImageView moveButton;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final LinearLayout llChangeLocation;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView selectionTitle, @NonNull TextView countText, @NonNull TextView selectedCountText, @NonNull TextView folderNameView, @NonNull TextView statusText, @NonNull ImageView actionButton, @NonNull ImageView cancelButton, @NonNull ImageView clearButton, @NonNull ImageView folderButton, @NonNull ImageView hideButton, @NonNull ImageView moveButton, @NonNull ImageView resetButton, @NonNull LinearLayout llChangeLocation) {
    this.rootView = rootView;
    this.selectionTitle = selectionTitle;
    this.countText = countText;
    this.selectedCountText = selectedCountText;
    this.folderNameView = folderNameView;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.folderButton = folderButton;
    this.hideButton = hideButton;
    this.moveButton = moveButton;
    this.resetButton = resetButton;
    this.llChangeLocation = llChangeLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hiderx_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first child id that the view does not hold. */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hiderx_toolbar_selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_selected_count_text;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_folder_name_view;
      TextView folderNameView = ViewBindings.findChildViewById(rootView, id);
      if (folderNameView == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_folder_button;
      ImageView folderButton = ViewBindings.findChildViewById(rootView, id);
      if (folderButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_hide_button;
      ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_move_button;
      ImageView moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_reset_button;
      ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.hiderx_toolbar_ll_change_location;
      LinearLayout llChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLocation == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, selectionTitle, countText, selectedCountText, folderNameView, statusText, actionButton, cancelButton, clearButton, folderButton, hideButton, moveButton, resetButton, llChangeLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

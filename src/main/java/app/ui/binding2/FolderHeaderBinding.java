/*
 * Ties the folder chooser's header views to one object. inflate creates folder_header unattached
 * and adds it to the parent when asked. bind looks up six children in order, returning a binding
 * only when all exist and otherwise throwing with the first missing id. Three of the fields are
 * plain View, so the layout may use any view class for them; the others are cast to ImageView or
 * TextView on assignment.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds the first row of the folder chooser (layout folder_header): the default folder with its
 * check mark, the new-folder and browse buttons and the "my folders" label.
 */
public final class FolderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so only View methods, such as setting a click listener, are available without a
   * cast.
   */
  @NonNull
  public final View newFolderButton;

  @NonNull
  public final View browseButton;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View viewMyFolders;

  private FolderHeaderBinding(@NonNull LinearLayout rootView, @NonNull View newFolderButton,
      @NonNull View browseButton, @NonNull ImageView folderIcon, @NonNull TextView folderNameText,
      @NonNull ImageView checkIcon, @NonNull View viewMyFolders) {
    this.rootView = rootView;
    this.newFolderButton = newFolderButton;
    this.browseButton = browseButton;
    this.folderIcon = folderIcon;
    this.folderNameText = folderNameText;
    this.checkIcon = checkIcon;
    this.viewMyFolders = viewMyFolders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than parent. A null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.folder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id naming that view. For
    // example, a missing folder_icon stops before folder_name_text and reports folder_icon.
    missingId: {
      id = R.id.new_folder_button;
      View newFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (newFolderButton == null) {
        break missingId;
      }

      id = R.id.browse_button;
      View browseButton = ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.folder_name_text;
      TextView folderNameText = ViewBindings.findChildViewById(rootView, id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.view_my_folders;
      View viewMyFolders = ViewBindings.findChildViewById(rootView, id);
      if (viewMyFolders == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FolderHeaderBinding((LinearLayout) rootView, newFolderButton, browseButton,
          folderIcon, folderNameText, checkIcon, viewMyFolders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

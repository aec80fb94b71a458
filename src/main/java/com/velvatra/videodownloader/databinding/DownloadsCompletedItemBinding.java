/*
 * Holds typed references to the views of one downloads_completed_item row, whose root must be a
 * LinearLayout. inflate builds the row and passes it to bind. bind looks up six child views by id
 * in a fixed order, stops at the first missing one, and passes them with the root to the private
 * constructor. bind can also be called on a view that was already inflated. The fields are final,
 * so a binding stays tied to the tree it was built from.
 */
package com.velvatra.videodownloader.databinding;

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

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;

public final class DownloadsCompletedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadCompletedExt;

  @NonNull
  public final TextView downloadCompletedName;

  @NonNull
  public final TextView downloadCompletedSize;

  /**
   * The lookup is typed to this custom image view class, so a view of another class under the
   * imageThumbnail id fails with a ClassCastException in bind.
   */
  @NonNull
  public final RoundCornerImageView imageThumbnail;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView videoIcon;

  private DownloadsCompletedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadCompletedExt, @NonNull TextView downloadCompletedName,
      @NonNull TextView downloadCompletedSize, @NonNull RoundCornerImageView imageThumbnail,
      @NonNull ImageView menu, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.downloadCompletedExt = downloadCompletedExt;
    this.downloadCompletedName = downloadCompletedName;
    this.downloadCompletedSize = downloadCompletedSize;
    this.imageThumbnail = imageThumbnail;
    this.menu = menu;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only lends layout params and inflate returns the
   * row itself. The root is added below when requested, which needs a non-null parent.
   */
  @NonNull
  public static DownloadsCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.downloads_completed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsCompletedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a required view was absent; id then still names that view
    // for the exception below.
    missingId: {
      id = AppResources.id.downloadCompletedExt;
      TextView downloadCompletedExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedExt == null) {
        break missingId;
      }

      id = AppResources.id.downloadCompletedName;
      TextView downloadCompletedName = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedName == null) {
        break missingId;
      }

      id = AppResources.id.downloadCompletedSize;
      TextView downloadCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedSize == null) {
        break missingId;
      }

      id = AppResources.id.imageThumbnail;
      RoundCornerImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // The field is videoIcon but the id is video_icon. Renaming the id in the layout without
      // changing this line makes every bind fail here.
      id = AppResources.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // All six views were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DownloadsCompletedItemBinding((LinearLayout) rootView, downloadCompletedExt,
          downloadCompletedName, downloadCompletedSize, imageThumbnail, menu, videoIcon);
    }
    // Converts the failed id into its resource name so the exception names the view; for example,
    // a row without a menu view reports the menu id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

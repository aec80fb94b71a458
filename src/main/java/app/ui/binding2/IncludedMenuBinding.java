/*
 * Holds the eleven children of the older vault drawer menu: a toggle image and ten LinearLayout
 * rows. inflate creates hiderx_included_menu unattached and passes it to bind. bind looks up every
 * child by id in field order and builds the binding only when all of them are present. Any missing
 * child ends the lookups at once with a NullPointerException naming that child's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds the drawer menu of the older vault home (layout hiderx_included_menu, included by id in its parents).
 */
public final class IncludedMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerToggleOld;

  @NonNull
  public final LinearLayout photosOld;

  @NonNull
  public final LinearLayout videosOld;

  @NonNull
  public final LinearLayout audiosOld;

  @NonNull
  public final LinearLayout cameraOld;

  @NonNull
  public final LinearLayout fileManagerOld;

  @NonNull
  public final LinearLayout uploadPhotosOld;

  @NonNull
  public final LinearLayout uploadVideosOld;

  @NonNull
  public final LinearLayout uploadAudioOld;

  @NonNull
  public final LinearLayout uploadFileOld;

  @NonNull
  public final LinearLayout secuQuestionOld;

  /**
   * Stores every view as given; the fields are final, so they stay fixed for the binding's life.
   */
  private IncludedMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawerToggleOld, @NonNull LinearLayout photosOld, @NonNull LinearLayout videosOld, @NonNull LinearLayout audiosOld, @NonNull LinearLayout cameraOld, @NonNull LinearLayout fileManagerOld, @NonNull LinearLayout uploadPhotosOld, @NonNull LinearLayout uploadVideosOld, @NonNull LinearLayout uploadAudioOld, @NonNull LinearLayout uploadFileOld, @NonNull LinearLayout secuQuestionOld) {
    this.rootView = rootView;
    this.drawerToggleOld = drawerToggleOld;
    this.photosOld = photosOld;
    this.videosOld = videosOld;
    this.audiosOld = audiosOld;
    this.cameraOld = cameraOld;
    this.fileManagerOld = fileManagerOld;
    this.uploadPhotosOld = uploadPhotosOld;
    this.uploadVideosOld = uploadVideosOld;
    this.uploadAudioOld = uploadAudioOld;
    this.uploadFileOld = uploadFileOld;
    this.secuQuestionOld = secuQuestionOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false returns the menu root, not the parent. A null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.hiderx_included_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first child id that the view does not hold. */
  @NonNull
  public static IncludedMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that was not found.
    missingId: {
      id = R.id.hiderx_included_menu_drawer_toggle_old;
      // The toggle is the only ImageView. Every other lookup expects a LinearLayout and fails with
      // ClassCastException if the layout uses another class there.
      ImageView drawerToggleOld = ViewBindings.findChildViewById(rootView, id);
      if (drawerToggleOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_photos_old;
      LinearLayout photosOld = ViewBindings.findChildViewById(rootView, id);
      if (photosOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_videos_old;
      LinearLayout videosOld = ViewBindings.findChildViewById(rootView, id);
      if (videosOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_audios_old;
      LinearLayout audiosOld = ViewBindings.findChildViewById(rootView, id);
      if (audiosOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_camera_old;
      LinearLayout cameraOld = ViewBindings.findChildViewById(rootView, id);
      if (cameraOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_file_manager_old;
      LinearLayout fileManagerOld = ViewBindings.findChildViewById(rootView, id);
      if (fileManagerOld == null) {
        break missingId;
      }

      // The four upload rows follow the view rows. If, say, hiderx_included_menu_upload_videos_old
      // is absent, the upload-audio lookup and all later ones never run, and the message names the
      // upload-videos id.
      id = R.id.hiderx_included_menu_upload_photos_old;
      LinearLayout uploadPhotosOld = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_upload_videos_old;
      LinearLayout uploadVideosOld = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideosOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_upload_audio_old;
      LinearLayout uploadAudioOld = ViewBindings.findChildViewById(rootView, id);
      if (uploadAudioOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_upload_file_old;
      LinearLayout uploadFileOld = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileOld == null) {
        break missingId;
      }

      id = R.id.hiderx_included_menu_secu_question_old;
      LinearLayout secuQuestionOld = ViewBindings.findChildViewById(rootView, id);
      if (secuQuestionOld == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order. Ten of them share the LinearLayout
      // type, so swapping two would still compile and bind the wrong rows.
      return new IncludedMenuBinding((LinearLayout) rootView, drawerToggleOld, photosOld, videosOld, audiosOld, cameraOld, fileManagerOld, uploadPhotosOld, uploadVideosOld, uploadAudioOld, uploadFileOld, secuQuestionOld);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

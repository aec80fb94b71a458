package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;

/**
 * A view binding for the {@code bs_parser.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class BsParserBinding implements ViewBinding {
  
  /**
   * The same LinearLayout as videometadataholder; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code downloadButton} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final TextView downloadButton;

  /**
   * The view with id {@code downloadCompletedExt} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final TextView downloadCompletedExt;

  /**
   * The view with id {@code downloadCompletedSize} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final TextView downloadCompletedSize;

  /**
   * The view with id {@code idvideoscript} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final RecyclerView idvideoscript;

  /**
   * The view with id {@code imageThumbnail} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final RoundCornerImageView imageThumbnail;

  /**
   * The view with id {@code native_ad_insta_video_btmsheet} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final FrameLayout nativeAdInstaVideoBtmsheet;

  /**
   * The view with id {@code play_icon} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final ImageView playIcon;

  /**
   * The view with id {@code rename} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final ImageView rename;

  /**
   * The view with id {@code videofileName} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final TextView videofileName;

  /**
   * The root view of the {@code bs_parser.xml} file.
   */
  @NonNull
  public final LinearLayout videometadataholder;

  /**
   * The view with id {@code watchNow} in the {@code bs_parser.xml} file.
   */
  @NonNull
  public final TextView watchNow;

  /**
   * Inflates without a container, leaving the root detached and without parent layout params.
   */
  @NonNull
  public static BsParserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsParserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
    /**
 * Inflates the layout resource associated with this view binding subclass.
 * Since this view binding subclass implements {@link ViewBinding}, the returned
 * instance has access to its root view via the {@code getRoot()} method, as well
 * as access to the views it binds by ID.
 *
 * @param inflater
 *     The {@link LayoutInflater} instance to use when inflating views.
 * @param parent
 *     The parent view to use when inflating views.
 * @param attachToParent
 *     Whether to add the inflated view to the parent view after inflating.
 *
 * @return
 *     A new view binding instance bound to views from the inflated layout resource.
 */
    View view = inflater.inflate(AppResources.layout.bs_parser, parent, false);
    // Attaching is done by hand after inflating unattached. attachToParent true therefore requires
    // a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
          parent.addView(view);
        }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private. rootView and videometadataholder receive the same view, so both always refer to one
   * object.
   */
  private BsParserBinding(@NonNull LinearLayout rootView, @NonNull TextView downloadButton,
      @NonNull TextView downloadCompletedExt, @NonNull TextView downloadCompletedSize,
      @NonNull RecyclerView idvideoscript, @NonNull RoundCornerImageView imageThumbnail,
      @NonNull FrameLayout nativeAdInstaVideoBtmsheet, @NonNull ImageView playIcon,
      @NonNull ImageView rename, @NonNull TextView videofileName,
      @NonNull LinearLayout videometadataholder, @NonNull TextView watchNow) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadCompletedExt = downloadCompletedExt;
    this.downloadCompletedSize = downloadCompletedSize;
    this.idvideoscript = idvideoscript;
    this.imageThumbnail = imageThumbnail;
    this.nativeAdInstaVideoBtmsheet = nativeAdInstaVideoBtmsheet;
    this.playIcon = playIcon;
    this.rename = rename;
    this.videofileName = videofileName;
    this.videometadataholder = videometadataholder;
    this.watchNow = watchNow;
  }

  /**
   * Makes ten child lookups and casts the root to LinearLayout. Any failed lookup ends the method
   * with NullPointerException, and a root of another type with ClassCastException.
   */
  @NonNull
  public static BsParserBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break carries control past the return to the throw after the block.
    missingId: {
      id = AppResources.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = AppResources.id.downloadCompletedExt;
      TextView downloadCompletedExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedExt == null) {
        break missingId;
      }

      id = AppResources.id.downloadCompletedSize;
      TextView downloadCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedSize == null) {
        break missingId;
      }

      id = AppResources.id.idvideoscript;
      RecyclerView idvideoscript = ViewBindings.findChildViewById(rootView, id);
      if (idvideoscript == null) {
        break missingId;
      }

      id = AppResources.id.imageThumbnail;
      // imageThumbnail must be a RoundCornerImageView. A view of any other class with this id
      // fails the cast with ClassCastException.
      RoundCornerImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_insta_video_btmsheet;
      FrameLayout nativeAdInstaVideoBtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdInstaVideoBtmsheet == null) {
        break missingId;
      }

      id = AppResources.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = AppResources.id.rename;
      ImageView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = AppResources.id.videofileName;
      TextView videofileName = ViewBindings.findChildViewById(rootView, id);
      if (videofileName == null) {
        break missingId;
      }

      // The root is bound by cast with no null check. A wrong root type throws here, after nine
      // lookups have passed and before watchNow is checked.
      LinearLayout videometadataholder = (LinearLayout) rootView;

      id = AppResources.id.watchNow;
      TextView watchNow = ViewBindings.findChildViewById(rootView, id);
      if (watchNow == null) {
        break missingId;
      }

      return new BsParserBinding((LinearLayout) rootView, downloadButton, downloadCompletedExt,
          downloadCompletedSize, idvideoscript, imageThumbnail, nativeAdInstaVideoBtmsheet,
          playIcon, rename, videofileName, videometadataholder, watchNow);
    }
    // Reached only through a break. getResourceName resolves the failed id to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

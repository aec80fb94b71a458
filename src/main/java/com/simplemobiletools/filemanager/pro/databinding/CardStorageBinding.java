/*
 * Holds typed references to the views of the card_storage layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * tree to bind, and both routes end in bind. bind looks up each of the 22 child views by ID and
 * calls the private constructor only after every lookup succeeds. Because of that order, each
 * public field is non-null for the life of the binding.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RuntimeExceptionHandleImageView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class CardStorageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which is how callers
   * reach the card to add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ad1Txt;

  @NonNull
  public final ConstraintLayout aiStrip;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * Donut-shaped progress view from the circleprogress library; the view under arc_progress2 must
   * be a DonutProgress, or the assignment from findChildViewById in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final DonutProgress arcProgress2;

  @NonNull
  public final AppCompatImageView closeOffer;

  @NonNull
  public final ImageView closeTr;

  @NonNull
  public final ImageView cloudStorageArrow;

  @NonNull
  public final ImageView cloudStorageIcon;

  @NonNull
  public final TextView cloudStorageNewBadge;

  @NonNull
  public final ConstraintLayout cloudStorageStrip;

  @NonNull
  public final TextView cloudStorageSubtitle;

  @NonNull
  public final TextView cloudStorageTitle;

  @NonNull
  public final ConstraintLayout folderLayout;

  @NonNull
  public final ImageView img1Ad;

  @NonNull
  public final FrameLayout ltoOffer;

  /**
   * Typed as RuntimeExceptionHandleImageView rather than a plain ImageView, so the view under
   * lto_offer_image must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RuntimeExceptionHandleImageView ltoOfferImage;

  @NonNull
  public final FrameLayout nativeAdHome;

  @NonNull
  public final FrameLayout onlyInternal;

  /**
   * The binding only looks this RecyclerView up; setting its adapter is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView rvStorage;

  @NonNull
  public final TextView storageSize2;

  @NonNull
  public final TextView textInternal2;

  @NonNull
  public final FrameLayout topRecyclerview;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the constructor just stores each reference.
   */
  private CardStorageBinding(@NonNull LinearLayout rootView, @NonNull TextView ad1Txt,
      @NonNull ConstraintLayout aiStrip, @NonNull AppCompatTextView appCompatTextView,
      @NonNull DonutProgress arcProgress2, @NonNull AppCompatImageView closeOffer,
      @NonNull ImageView closeTr, @NonNull ImageView cloudStorageArrow,
      @NonNull ImageView cloudStorageIcon, @NonNull TextView cloudStorageNewBadge,
      @NonNull ConstraintLayout cloudStorageStrip, @NonNull TextView cloudStorageSubtitle,
      @NonNull TextView cloudStorageTitle, @NonNull ConstraintLayout folderLayout,
      @NonNull ImageView img1Ad, @NonNull FrameLayout ltoOffer,
      @NonNull RuntimeExceptionHandleImageView ltoOfferImage, @NonNull FrameLayout nativeAdHome,
      @NonNull FrameLayout onlyInternal, @NonNull RecyclerView rvStorage,
      @NonNull TextView storageSize2, @NonNull TextView textInternal2,
      @NonNull FrameLayout topRecyclerview) {
    this.rootView = rootView;
    this.ad1Txt = ad1Txt;
    this.aiStrip = aiStrip;
    this.appCompatTextView = appCompatTextView;
    this.arcProgress2 = arcProgress2;
    this.closeOffer = closeOffer;
    this.closeTr = closeTr;
    this.cloudStorageArrow = cloudStorageArrow;
    this.cloudStorageIcon = cloudStorageIcon;
    this.cloudStorageNewBadge = cloudStorageNewBadge;
    this.cloudStorageStrip = cloudStorageStrip;
    this.cloudStorageSubtitle = cloudStorageSubtitle;
    this.cloudStorageTitle = cloudStorageTitle;
    this.folderLayout = folderLayout;
    this.img1Ad = img1Ad;
    this.ltoOffer = ltoOffer;
    this.ltoOfferImage = ltoOfferImage;
    this.nativeAdHome = nativeAdHome;
    this.onlyInternal = onlyInternal;
    this.rvStorage = rvStorage;
    this.storageSize2 = storageSize2;
    this.textInternal2 = textInternal2;
    this.topRecyclerview = topRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns parent instead of the
    // inflated root, and bind would then search and cast the wrong view. Passing parent still lets
    // the root's layout attributes be resolved against it.
    View root = inflater.inflate(AppResources.layout.card_storage, parent, false);
    // Attachment is done by hand instead; with attachToParent true the parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the error path after it; reaching the return
    // means all 22 views were found. Lookups run in a fixed order, so if both ad_1_txt and
    // rv_storage are absent, only ad_1_txt is reported.
    missingId: {
      id = AppResources.id.ad_1_txt;
      // findChildViewById returns null when no view under rootView carries the ID, which is the
      // case each check handles.
      TextView ad1Txt = ViewBindings.findChildViewById(rootView, id);
      if (ad1Txt == null) {
        break missingId;
      }

      id = AppResources.id.ai_strip;
      ConstraintLayout aiStrip = ViewBindings.findChildViewById(rootView, id);
      if (aiStrip == null) {
        break missingId;
      }

      id = AppResources.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = AppResources.id.arc_progress2;
      DonutProgress arcProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress2 == null) {
        break missingId;
      }

      id = AppResources.id.close_offer;
      AppCompatImageView closeOffer = ViewBindings.findChildViewById(rootView, id);
      if (closeOffer == null) {
        break missingId;
      }

      id = AppResources.id.close_tr;
      ImageView closeTr = ViewBindings.findChildViewById(rootView, id);
      if (closeTr == null) {
        break missingId;
      }

      id = AppResources.id.cloud_storage_arrow;
      ImageView cloudStorageArrow = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageArrow == null) {
        break missingId;
      }

      id = AppResources.id.cloud_storage_icon;
      ImageView cloudStorageIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageIcon == null) {
        break missingId;
      }

      id = AppResources.id.cloud_storage_new_badge;
      TextView cloudStorageNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageNewBadge == null) {
        break missingId;
      }

      id = AppResources.id.cloud_storage_strip;
      ConstraintLayout cloudStorageStrip = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageStrip == null) {
        break missingId;
      }

      id = AppResources.id.cloud_storage_subtitle;
      TextView cloudStorageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.cloud_storage_title;
      TextView cloudStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageTitle == null) {
        break missingId;
      }

      id = AppResources.id.folder_layout;
      ConstraintLayout folderLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = AppResources.id.img_1_ad;
      ImageView img1Ad = ViewBindings.findChildViewById(rootView, id);
      if (img1Ad == null) {
        break missingId;
      }

      id = AppResources.id.lto_offer;
      FrameLayout ltoOffer = ViewBindings.findChildViewById(rootView, id);
      if (ltoOffer == null) {
        break missingId;
      }

      id = AppResources.id.lto_offer_image;
      RuntimeExceptionHandleImageView ltoOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (ltoOfferImage == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_home;
      FrameLayout nativeAdHome = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHome == null) {
        break missingId;
      }

      id = AppResources.id.only_internal;
      FrameLayout onlyInternal = ViewBindings.findChildViewById(rootView, id);
      if (onlyInternal == null) {
        break missingId;
      }

      id = AppResources.id.rv_storage;
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, id);
      if (rvStorage == null) {
        break missingId;
      }

      id = AppResources.id.storage_size2;
      TextView storageSize2 = ViewBindings.findChildViewById(rootView, id);
      if (storageSize2 == null) {
        break missingId;
      }

      id = AppResources.id.text_internal2;
      TextView textInternal2 = ViewBindings.findChildViewById(rootView, id);
      if (textInternal2 == null) {
        break missingId;
      }

      id = AppResources.id.top_recyclerview;
      FrameLayout topRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerview == null) {
        break missingId;
      }

      // Only reached with every local non-null, which is what keeps the @NonNull fields true.
      return new CardStorageBinding((LinearLayout) rootView, ad1Txt, aiStrip, appCompatTextView,
          arcProgress2, closeOffer, closeTr, cloudStorageArrow, cloudStorageIcon, cloudStorageNewBadge, cloudStorageStrip, cloudStorageSubtitle, cloudStorageTitle, folderLayout, img1Ad, ltoOffer, ltoOfferImage, nativeAdHome, onlyInternal, rvStorage, storageSize2, textInternal2, topRecyclerview);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the
    // package:type/entry form for the message and throws Resources.NotFoundException if the ID is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these views, for example a variant missing top_recyclerview,
    // surfaces here as a NullPointerException naming that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

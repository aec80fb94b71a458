/*
 * Binds the home_ad_dialog layout, a RelativeLayout root holding thirteen required child views of
 * several types. Both inflate methods inflate the layout detached, optionally attach it to parent,
 * and then call bind. bind looks up each child by id in field order and passes them to the private
 * constructor, so every field of an instance is non-null. The first missing id stops the lookups
 * and raises a NullPointerException carrying that id's resource name.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Each field is final and points into the hierarchy bound at bind time; getRoot returns that
 * hierarchy's top view.
 */
public final class HomeAdDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adBottom;

  @NonNull
  public final ImageView adIconImg;

  @NonNull
  public final TextView adInstalls;

  /**
   * Must be a RoundCornerImageView in the layout, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView adLayoutBackground;

  @NonNull
  public final TextView adRating;

  @NonNull
  public final TextView adSubTitle;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final TextView downloadsText;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView homeAdTitle;

  @NonNull
  public final TextView rateText;

  /**
   * Typed as plain View, so any kind of view carrying the separation id satisfies bind.
   */
  @NonNull
  public final View separation;

  @NonNull
  public final TextView textAd;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private HomeAdDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adBottom,
      @NonNull ImageView adIconImg, @NonNull TextView adInstalls,
      @NonNull RoundCornerImageView adLayoutBackground, @NonNull TextView adRating,
      @NonNull TextView adSubTitle, @NonNull ImageView bigImage, @NonNull TextView downloadsText,
      @NonNull LinearLayout endLayout, @NonNull TextView homeAdTitle, @NonNull TextView rateText,
      @NonNull View separation, @NonNull TextView textAd) {
    this.rootView = rootView;
    this.adBottom = adBottom;
    this.adIconImg = adIconImg;
    this.adInstalls = adInstalls;
    this.adLayoutBackground = adLayoutBackground;
    this.adRating = adRating;
    this.adSubTitle = adSubTitle;
    this.bigImage = bigImage;
    this.downloadsText = downloadsText;
    this.endLayout = endLayout;
    this.homeAdTitle = homeAdTitle;
    this.rateText = rateText;
    this.separation = separation;
    this.textAd = textAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root rather than parent,
    // which is the view bind has to search.
    View root = inflater.inflate(AppResources.layout.home_ad_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true; if bind then throws, the root stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before searching, so after a break it names the failed view; for
    // example, if ad_rating is missing, the first four lookups succeed, id equals
    // AppResources.id.ad_rating, and the exception reports it.
    missingId: {
      id = AppResources.id.ad_bottom;
      // The variable's type drives the generic cast, so a view found under ad_bottom that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      RelativeLayout adBottom = ViewBindings.findChildViewById(rootView, id);
      if (adBottom == null) {
        break missingId;
      }

      id = AppResources.id.ad_icon_img;
      ImageView adIconImg = ViewBindings.findChildViewById(rootView, id);
      if (adIconImg == null) {
        break missingId;
      }

      id = AppResources.id.ad_installs;
      TextView adInstalls = ViewBindings.findChildViewById(rootView, id);
      if (adInstalls == null) {
        break missingId;
      }

      id = AppResources.id.ad_layout_background;
      RoundCornerImageView adLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutBackground == null) {
        break missingId;
      }

      id = AppResources.id.ad_rating;
      TextView adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = AppResources.id.ad_sub_title;
      TextView adSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (adSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = AppResources.id.downloads_text;
      TextView downloadsText = ViewBindings.findChildViewById(rootView, id);
      if (downloadsText == null) {
        break missingId;
      }

      id = AppResources.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_title;
      TextView homeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeAdTitle == null) {
        break missingId;
      }

      id = AppResources.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = AppResources.id.separation;
      View separation = ViewBindings.findChildViewById(rootView, id);
      if (separation == null) {
        break missingId;
      }

      id = AppResources.id.text_ad;
      TextView textAd = ViewBindings.findChildViewById(rootView, id);
      if (textAd == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast requires the inflated root to be a
      // RelativeLayout.
      return new HomeAdDialogBinding((RelativeLayout) rootView, adBottom, adIconImg, adInstalls,
          adLayoutBackground, adRating, adSubTitle, bigImage, downloadsText, endLayout, homeAdTitle,
          rateText, separation, textAd);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

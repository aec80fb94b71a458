/*
 * Wraps the this_is_it layout, whose root is a FrameLayout, and exposes twenty-two required
 * children as final fields. One of those fields is a nested HomeAdLayoutDashboardBinding for an
 * included layout. Each inflate overload parses the layout and passes the root to bind. bind looks
 * up every child in a fixed order and builds the object only when all lookups succeed. The first
 * missing ID aborts the whole bind with an exception, so a half-filled binding never exists.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ThisIsItBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreenIf;

  @NonNull
  public final LinearLayout btmHomeLayout;

  @NonNull
  public final RelativeLayout btmNavFm;

  /**
   * The view stored here is found under a resource ID whose name differs from this field's name,
   * so search the layout XML by that ID rather than by the field name.
   */
  @NonNull
  public final LinearLayout alteRelBtmnav;

  @NonNull
  public final LinearLayout alteRelBtmnavColored;

  @NonNull
  public final LinearLayout downloderBtmnav;

  @NonNull
  public final LinearLayout downloderBtmnavColored;

  @NonNull
  public final FrameLayout gameLottie;

  @NonNull
  public final LottieAnimationView heartLottie;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, so the included
   * layout's children are reached through this object.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolderIf;

  @NonNull
  public final LinearLayout layoutBlue;

  @NonNull
  public final LinearLayout layoutColored;

  @NonNull
  public final FrameLayout layoutHomescreenAdIf;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final FrameLayout mbannerAdHolderIf;

  @NonNull
  public final LinearLayout moretoolsBtmnavColored;

  @NonNull
  public final ImageView notesHm;

  @NonNull
  public final FrameLayout notesLottie;

  @NonNull
  public final RecyclerView recentFileLine;

  @NonNull
  public final LinearLayout scanDoc;

  @NonNull
  public final LinearLayout scanDocColored;

  @NonNull
  public final LinearLayout shareonBtmnav;

  /**
   * Private, so bind is the only way to get an instance; every field is therefore a view that bind
   * actually found.
   */
  private ThisIsItBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainerHomescreenIf, @NonNull LinearLayout btmHomeLayout,
      @NonNull RelativeLayout btmNavFm, @NonNull LinearLayout alteRelBtmnav,
      @NonNull LinearLayout alteRelBtmnavColored, @NonNull LinearLayout downloderBtmnav,
      @NonNull LinearLayout downloderBtmnavColored, @NonNull FrameLayout gameLottie,
      @NonNull LottieAnimationView heartLottie, @NonNull HomeAdLayoutDashboardBinding homeAdHolderIf,
      @NonNull LinearLayout layoutBlue, @NonNull LinearLayout layoutColored,
      @NonNull FrameLayout layoutHomescreenAdIf, @NonNull LinearLayout llHome,
      @NonNull FrameLayout mbannerAdHolderIf, @NonNull LinearLayout moretoolsBtmnavColored,
      @NonNull ImageView notesHm, @NonNull FrameLayout notesLottie,
      @NonNull RecyclerView recentFileLine, @NonNull LinearLayout scanDoc,
      @NonNull LinearLayout scanDocColored, @NonNull LinearLayout shareonBtmnav) {
    this.rootView = rootView;
    this.adContainerHomescreenIf = adContainerHomescreenIf;
    this.btmHomeLayout = btmHomeLayout;
    this.btmNavFm = btmNavFm;
    this.alteRelBtmnav = alteRelBtmnav;
    this.alteRelBtmnavColored = alteRelBtmnavColored;
    this.downloderBtmnav = downloderBtmnav;
    this.downloderBtmnavColored = downloderBtmnavColored;
    this.gameLottie = gameLottie;
    this.heartLottie = heartLottie;
    this.homeAdHolderIf = homeAdHolderIf;
    this.layoutBlue = layoutBlue;
    this.layoutColored = layoutColored;
    this.layoutHomescreenAdIf = layoutHomescreenAdIf;
    this.llHome = llHome;
    this.mbannerAdHolderIf = mbannerAdHolderIf;
    this.moretoolsBtmnavColored = moretoolsBtmnavColored;
    this.notesHm = notesHm;
    this.notesLottie = notesLottie;
    this.recentFileLine = recentFileLine;
    this.scanDoc = scanDoc;
    this.scanDocColored = scanDocColored;
    this.shareonBtmnav = shareonBtmnav;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers can use FrameLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThisIsItBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThisIsItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built from it. Attachment happens below,
    // so attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(AppResources.layout.this_is_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThisIsItBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in the listed order, so if both btm_nav_fm and layout_blue are missing,
    // only btm_nav_fm is reported.
    missingId: {
      id = AppResources.id.ad_container_homescreen_if;
      // The generic result is cast to the declared variable type, so a view that exists but has a
      // different widget class raises ClassCastException rather than returning null.
      FrameLayout adContainerHomescreenIf = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreenIf == null) {
        break missingId;
      }

      id = AppResources.id.btm_home_layout;
      LinearLayout btmHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmHomeLayout == null) {
        break missingId;
      }

      id = AppResources.id.btm_nav_fm;
      RelativeLayout btmNavFm = ViewBindings.findChildViewById(rootView, id);
      if (btmNavFm == null) {
        break missingId;
      }

      id = AppResources.id.clean_master_btmnav;
      LinearLayout alteRelBtmnav = ViewBindings.findChildViewById(rootView, id);
      if (alteRelBtmnav == null) {
        break missingId;
      }

      id = AppResources.id.clean_master_btmnav_colored;
      LinearLayout alteRelBtmnavColored = ViewBindings.findChildViewById(rootView, id);
      if (alteRelBtmnavColored == null) {
        break missingId;
      }

      id = AppResources.id.downloder_btmnav;
      LinearLayout downloderBtmnav = ViewBindings.findChildViewById(rootView, id);
      if (downloderBtmnav == null) {
        break missingId;
      }

      id = AppResources.id.downloder_btmnav_colored;
      LinearLayout downloderBtmnavColored = ViewBindings.findChildViewById(rootView, id);
      if (downloderBtmnavColored == null) {
        break missingId;
      }

      id = AppResources.id.game_lottie;
      FrameLayout gameLottie = ViewBindings.findChildViewById(rootView, id);
      if (gameLottie == null) {
        break missingId;
      }

      id = AppResources.id.heart_lottie;
      LottieAnimationView heartLottie = ViewBindings.findChildViewById(rootView, id);
      if (heartLottie == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder_if;
      // Fetched as a plain View because it is converted into a nested binding instead of being
      // stored directly.
      View homeAdHolderIf = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolderIf == null) {
        break missingId;
      }
      // This conversion runs before the remaining lookups, so any exception it throws propagates
      // before later IDs such as layout_blue are checked.
      HomeAdLayoutDashboardBinding binding_homeAdHolderIf = HomeAdLayoutDashboardBinding.bind(homeAdHolderIf);

      id = AppResources.id.layout_blue;
      LinearLayout layoutBlue = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlue == null) {
        break missingId;
      }

      id = AppResources.id.layout_colored;
      LinearLayout layoutColored = ViewBindings.findChildViewById(rootView, id);
      if (layoutColored == null) {
        break missingId;
      }

      id = AppResources.id.layout_homescreen_ad_if;
      FrameLayout layoutHomescreenAdIf = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomescreenAdIf == null) {
        break missingId;
      }

      id = AppResources.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = AppResources.id.mbanner_ad_holder_if;
      FrameLayout mbannerAdHolderIf = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolderIf == null) {
        break missingId;
      }

      id = AppResources.id.moretools_btmnav_colored;
      LinearLayout moretoolsBtmnavColored = ViewBindings.findChildViewById(rootView, id);
      if (moretoolsBtmnavColored == null) {
        break missingId;
      }

      id = AppResources.id.notes_hm;
      ImageView notesHm = ViewBindings.findChildViewById(rootView, id);
      if (notesHm == null) {
        break missingId;
      }

      id = AppResources.id.notes_lottie;
      FrameLayout notesLottie = ViewBindings.findChildViewById(rootView, id);
      if (notesLottie == null) {
        break missingId;
      }

      id = AppResources.id.recent_file_line;
      RecyclerView recentFileLine = ViewBindings.findChildViewById(rootView, id);
      if (recentFileLine == null) {
        break missingId;
      }

      id = AppResources.id.scan_doc;
      LinearLayout scanDoc = ViewBindings.findChildViewById(rootView, id);
      if (scanDoc == null) {
        break missingId;
      }

      id = AppResources.id.scan_doc_colored;
      LinearLayout scanDocColored = ViewBindings.findChildViewById(rootView, id);
      if (scanDocColored == null) {
        break missingId;
      }

      id = AppResources.id.shareon_btmnav;
      LinearLayout shareonBtmnav = ViewBindings.findChildViewById(rootView, id);
      if (shareonBtmnav == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ThisIsItBinding((FrameLayout) rootView, adContainerHomescreenIf, btmHomeLayout,
          btmNavFm, alteRelBtmnav, alteRelBtmnavColored, downloderBtmnav,
          downloderBtmnavColored, gameLottie, heartLottie, binding_homeAdHolderIf, layoutBlue,
          layoutColored, layoutHomescreenAdIf, llHome, mbannerAdHolderIf, moretoolsBtmnavColored,
          notesHm, notesLottie, recentFileLine, scanDoc, scanDocColored, shareonBtmnav);
    }
    // Converts the failing int ID into its package:type/entry name; a missing ll_home, for
    // example, yields a message ending in id/ll_home.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

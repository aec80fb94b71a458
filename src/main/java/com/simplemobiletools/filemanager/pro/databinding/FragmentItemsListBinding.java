/*
 * Gives typed access to the views of the fragment_items_list layout. Both inflate methods inflate
 * the layout and end in bind, and a caller that already has the inflated view can call bind
 * directly. bind resolves each required child by id in a fixed order and wraps three included
 * bottom sheets in their own binding classes. It then hands all results to the private
 * constructor, so an instance exists only when every lookup has succeeded. The first id that
 * cannot be found aborts binding with a NullPointerException naming that resource.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * All fields are final and assigned once by the private constructor, so a binding is a snapshot of
 * the views found at bind time; later changes to the hierarchy do not update it.
 */
public final class FragmentItemsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for an included bottom sheet, built by that class's bind on the view found
   * under bottom_view_emptytrash, rather than the raw view; the other two bottom-sheet fields
   * follow the same pattern.
   */
  @NonNull
  public final BtmSheetForEmptytrashBinding bottomViewEmptytrash;

  @NonNull
  public final BtmsheetForRestoreBinding bottomViewRestore;

  @NonNull
  public final BtmSheetDeleteDurationBinding bottomViewSetting;

  @NonNull
  public final RecyclerView breadcrumbRv;

  @NonNull
  public final ConstraintLayout breadcrumbRvContainer;

  @NonNull
  public final AppCompatTextView changeCardView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView howToUse;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final RecyclerView itemListRv;

  @NonNull
  public final ScrollView llStatusZrp;

  @NonNull
  public final CardView nativeAdFm;

  @NonNull
  public final ImageView selectAllFolders;

  @NonNull
  public final ConstraintLayout step1;

  @NonNull
  public final ConstraintLayout step2;

  @NonNull
  public final ConstraintLayout tempzr;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView whatsappbutton;

  @NonNull
  public final FrameLayout zrpFile;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragmentItemsListBinding(@NonNull RelativeLayout rootView,
      @NonNull BtmSheetForEmptytrashBinding bottomViewEmptytrash,
      @NonNull BtmsheetForRestoreBinding bottomViewRestore,
      @NonNull BtmSheetDeleteDurationBinding bottomViewSetting, @NonNull RecyclerView breadcrumbRv,
      @NonNull ConstraintLayout breadcrumbRvContainer,
      @NonNull AppCompatTextView changeCardView, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull TextView howToUse, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull RecyclerView itemListRv, @NonNull ScrollView llStatusZrp,
      @NonNull CardView nativeAdFm, @NonNull ImageView selectAllFolders,
      @NonNull ConstraintLayout step1, @NonNull ConstraintLayout step2,
      @NonNull ConstraintLayout tempzr, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView tvSubtitle, @NonNull TextView whatsappbutton,
      @NonNull FrameLayout zrpFile) {
    this.rootView = rootView;
    this.bottomViewEmptytrash = bottomViewEmptytrash;
    this.bottomViewRestore = bottomViewRestore;
    this.bottomViewSetting = bottomViewSetting;
    this.breadcrumbRv = breadcrumbRv;
    this.breadcrumbRvContainer = breadcrumbRvContainer;
    this.changeCardView = changeCardView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.howToUse = howToUse;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.itemListRv = itemListRv;
    this.llStatusZrp = llStatusZrp;
    this.nativeAdFm = nativeAdFm;
    this.selectAllFolders = selectAllFolders;
    this.step1 = step1;
    this.step2 = step2;
    this.tempzr = tempzr;
    this.title1 = title1;
    this.title2 = title2;
    this.tvSubtitle = tvSubtitle;
    this.whatsappbutton = whatsappbutton;
    this.zrpFile = zrpFile;
  }

  /**
   * Returns the same view object that was passed to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, and nothing
   * is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return the parent instead
    // of the layout's own root, and bind would search the wrong view; parent is still passed so
    // the root gets layout params suited to it.
    View root = inflater.inflate(AppResources.layout.fragment_items_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentItemsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding exactly the id that
    // failed; for example, if breadcrumb_rv is absent, the three bottom sheets bind, id becomes
    // AppResources.id.breadcrumb_rv, and the code after the block reports that name.
    missingId: {
      id = AppResources.id.bottom_view_emptytrash;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id never satisfies a lookup.
      View bottomViewEmptytrash = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewEmptytrash == null) {
        break missingId;
      }
      BtmSheetForEmptytrashBinding binding_bottomViewEmptytrash = BtmSheetForEmptytrashBinding.bind(bottomViewEmptytrash);

      id = AppResources.id.bottom_view_restore;
      View bottomViewRestore = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewRestore == null) {
        break missingId;
      }
      BtmsheetForRestoreBinding binding_bottomViewRestore = BtmsheetForRestoreBinding.bind(bottomViewRestore);

      id = AppResources.id.bottom_view_setting;
      View bottomViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewSetting == null) {
        break missingId;
      }
      BtmSheetDeleteDurationBinding binding_bottomViewSetting = BtmSheetDeleteDurationBinding.bind(bottomViewSetting);

      id = AppResources.id.breadcrumb_rv;
      // The generic return type is inferred from the variable, so a view with this id but of
      // another class fails with ClassCastException at this assignment rather than with the
      // missing-view exception.
      RecyclerView breadcrumbRv = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbRv == null) {
        break missingId;
      }

      id = AppResources.id.breadcrumb_rv_container;
      ConstraintLayout breadcrumbRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbRvContainer == null) {
        break missingId;
      }

      id = AppResources.id.change_card_view;
      AppCompatTextView changeCardView = ViewBindings.findChildViewById(rootView, id);
      if (changeCardView == null) {
        break missingId;
      }

      id = AppResources.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = AppResources.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = AppResources.id.how_to_use;
      TextView howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = AppResources.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = AppResources.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = AppResources.id.item_list_rv;
      RecyclerView itemListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemListRv == null) {
        break missingId;
      }

      id = AppResources.id.ll_status_zrp;
      ScrollView llStatusZrp = ViewBindings.findChildViewById(rootView, id);
      if (llStatusZrp == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_fm;
      CardView nativeAdFm = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFm == null) {
        break missingId;
      }

      id = AppResources.id.select_all_folders;
      ImageView selectAllFolders = ViewBindings.findChildViewById(rootView, id);
      if (selectAllFolders == null) {
        break missingId;
      }

      id = AppResources.id.step1;
      ConstraintLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = AppResources.id.step2;
      ConstraintLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = AppResources.id.tempzr;
      ConstraintLayout tempzr = ViewBindings.findChildViewById(rootView, id);
      if (tempzr == null) {
        break missingId;
      }

      id = AppResources.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = AppResources.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = AppResources.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.whatsappbutton;
      TextView whatsappbutton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappbutton == null) {
        break missingId;
      }

      id = AppResources.id.zrp_file;
      FrameLayout zrpFile = ViewBindings.findChildViewById(rootView, id);
      if (zrpFile == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentItemsListBinding((RelativeLayout) rootView, binding_bottomViewEmptytrash,
          binding_bottomViewRestore, binding_bottomViewSetting, breadcrumbRv, breadcrumbRvContainer,
          changeCardView, desc1, desc2, howToUse, icon1, icon2, itemListRv, llStatusZrp, nativeAdFm,
          selectAllFolders, step1, step2, tempzr, title1, title2, tvSubtitle, whatsappbutton,
          zrpFile);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its full resource name
    // so the exception identifies the view without the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

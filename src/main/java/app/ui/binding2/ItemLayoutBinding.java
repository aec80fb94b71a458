package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds the header and action bar of the vault lists (layout hiderx_item_layout, included by id in its parents).
 */
public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView showListButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView pickerButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView unhideButton;

  @NonNull
  public final ImageView moveButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ImageView btnUnhide;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnMove;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView logoImage, @NonNull ImageView iconImage, @NonNull ImageView menuButton, @NonNull ImageView showListButton, @NonNull ImageView shareButton, @NonNull ImageView clearButton, @NonNull ImageView pickerButton, @NonNull ImageView optionsButton, @NonNull ImageView unhideButton, @NonNull ImageView moveButton, @NonNull ImageView deleteButton, @NonNull ImageView exitButton, @NonNull ImageView btnUnhide, @NonNull ImageView btnShare, @NonNull ImageView btnMove, @NonNull ImageView btnDelete, @NonNull ImageView btnClose, @NonNull LinearLayout topLayout, @NonNull LinearLayout middleLayout, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout footerLayout, @NonNull FrameLayout nativeAdContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.menuButton = menuButton;
    this.showListButton = showListButton;
    this.shareButton = shareButton;
    this.clearButton = clearButton;
    this.pickerButton = pickerButton;
    this.optionsButton = optionsButton;
    this.unhideButton = unhideButton;
    this.moveButton = moveButton;
    this.deleteButton = deleteButton;
    this.exitButton = exitButton;
    this.btnUnhide = btnUnhide;
    this.btnShare = btnShare;
    this.btnMove = btnMove;
    this.btnDelete = btnDelete;
    this.btnClose = btnClose;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hiderx_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first child id that the view does not hold. */
  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hiderx_item_layout_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_show_list_button;
      ImageView showListButton = ViewBindings.findChildViewById(rootView, id);
      if (showListButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_picker_button;
      ImageView pickerButton = ViewBindings.findChildViewById(rootView, id);
      if (pickerButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_options_button;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_unhide_button;
      ImageView unhideButton = ViewBindings.findChildViewById(rootView, id);
      if (unhideButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_move_button;
      ImageView moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_exit_button;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_btn_unhide;
      ImageView btnUnhide = ViewBindings.findChildViewById(rootView, id);
      if (btnUnhide == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_btn_move;
      ImageView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.hiderx_item_layout_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemLayoutBinding((LinearLayout) rootView, titleText, logoImage, iconImage, menuButton, showListButton, shareButton, clearButton, pickerButton, optionsButton, unhideButton, moveButton, deleteButton, exitButton, btnUnhide, btnShare, btnMove, btnDelete, btnClose, topLayout, middleLayout, bottomLayout, footerLayout, nativeAdContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

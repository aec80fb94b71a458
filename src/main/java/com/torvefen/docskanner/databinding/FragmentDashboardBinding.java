/*
 * Gives typed access to the 22 child views of the fragment_docs_dashboard layout plus its
 * LinearLayout root. inflate loads the layout and hands the root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves the children in field order, stops at the
 * first one missing and throws with that view's resource name, so a returned binding has every
 * field set.
 */
package com.torvefen.docskanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.docs.DocsView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The layout's root itself; unlike the other fields it is not looked up but cast from the view
   * given to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout topScandoc;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final ImageView premiumiconScandoc;

  /**
   * Shares the toolbar_pb id with FragmentDocEditorBinding; only the view under this root is
   * bound.
   */
  @NonNull
  public final ProgressBar toolbarPb;

  @NonNull
  public final LinearLayout imgtopdfDoc;

  @NonNull
  public final LinearLayout openCameraScanDoc;

  @NonNull
  public final LinearLayout editDoc;

  @NonNull
  public final LinearLayout mergeDoc;

  @NonNull
  public final LinearLayout splitDoc;

  @NonNull
  public final LinearLayout compressDoc;

  @NonNull
  public final LinearLayout protectDoc;

  @NonNull
  public final LinearLayout myfilesDoc;

  @NonNull
  public final LinearLayout trashDoc;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSelectFileMsg;

  /**
   * Uses the same docs_view id as the other bindings that carry a DocsView, and each lookup is
   * scoped to its own root, so they do not clash.
   */
  @NonNull
  public final DocsView docsView;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout scanBtn;

  @NonNull
  public final LinearLayout scanDocBtn;

  @NonNull
  public final LinearLayout addImageScandoc;

  /**
   * Stores the views as given with no lookups or checks; bind is the path that verifies them.
   */
  public FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout topScandoc, @NonNull ImageView closeBtn, @NonNull TextView tvSize, @NonNull ImageView premiumiconScandoc, @NonNull ProgressBar toolbarPb, @NonNull LinearLayout imgtopdfDoc, @NonNull LinearLayout openCameraScanDoc, @NonNull LinearLayout editDoc, @NonNull LinearLayout mergeDoc, @NonNull LinearLayout splitDoc, @NonNull LinearLayout compressDoc, @NonNull LinearLayout protectDoc, @NonNull LinearLayout myfilesDoc, @NonNull LinearLayout trashDoc, @NonNull TextView tvRecent, @NonNull TextView tvSelectFileMsg, @NonNull DocsView docsView, @NonNull CardView cardBottom, @NonNull TextView btnAdd, @NonNull LinearLayout scanBtn, @NonNull LinearLayout scanDocBtn, @NonNull LinearLayout addImageScandoc) {
    this.rootView = rootView;
    this.topScandoc = topScandoc;
    this.closeBtn = closeBtn;
    this.tvSize = tvSize;
    this.premiumiconScandoc = premiumiconScandoc;
    this.toolbarPb = toolbarPb;
    this.imgtopdfDoc = imgtopdfDoc;
    this.openCameraScanDoc = openCameraScanDoc;
    this.editDoc = editDoc;
    this.mergeDoc = mergeDoc;
    this.splitDoc = splitDoc;
    this.compressDoc = compressDoc;
    this.protectDoc = protectDoc;
    this.myfilesDoc = myfilesDoc;
    this.trashDoc = trashDoc;
    this.tvRecent = tvRecent;
    this.tvSelectFileMsg = tvSelectFileMsg;
    this.docsView = docsView;
    this.cardBottom = cardBottom;
    this.btnAdd = btnAdd;
    this.scanBtn = scanBtn;
    this.scanDocBtn = scanDocBtn;
    this.addImageScandoc = addImageScandoc;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so no container applies the root's XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from adding the view itself while parent still
    // supplies layout params; the addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_docs_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout missing any required view throws at inflate
    // time.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Updated just before each lookup so that, after an early break, it names the view that
    // failed.
    int id;
    // Leaving this labeled block early skips the return and falls through to the throw below.
    missingId: {
      id = R.id.top_scandoc;
      RelativeLayout topScandoc = ViewBindings.findChildViewById(rootView, id);
      if (topScandoc == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.premiumicon_scandoc;
      ImageView premiumiconScandoc = ViewBindings.findChildViewById(rootView, id);
      if (premiumiconScandoc == null) {
        break missingId;
      }

      id = R.id.toolbar_pb;
      ProgressBar toolbarPb = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPb == null) {
        break missingId;
      }

      id = R.id.imgtopdf_doc;
      LinearLayout imgtopdfDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgtopdfDoc == null) {
        break missingId;
      }

      id = R.id.open_camera_scan_doc;
      LinearLayout openCameraScanDoc = ViewBindings.findChildViewById(rootView, id);
      if (openCameraScanDoc == null) {
        break missingId;
      }

      // If edit_doc is absent the break fires with id still set to it, so the message names
      // edit_doc even when later views such as merge_doc are missing too.
      id = R.id.edit_doc;
      LinearLayout editDoc = ViewBindings.findChildViewById(rootView, id);
      if (editDoc == null) {
        break missingId;
      }

      id = R.id.merge_doc;
      LinearLayout mergeDoc = ViewBindings.findChildViewById(rootView, id);
      if (mergeDoc == null) {
        break missingId;
      }

      id = R.id.split_doc;
      LinearLayout splitDoc = ViewBindings.findChildViewById(rootView, id);
      if (splitDoc == null) {
        break missingId;
      }

      id = R.id.compress_doc;
      LinearLayout compressDoc = ViewBindings.findChildViewById(rootView, id);
      if (compressDoc == null) {
        break missingId;
      }

      id = R.id.protect_doc;
      LinearLayout protectDoc = ViewBindings.findChildViewById(rootView, id);
      if (protectDoc == null) {
        break missingId;
      }

      id = R.id.myfiles_doc;
      LinearLayout myfilesDoc = ViewBindings.findChildViewById(rootView, id);
      if (myfilesDoc == null) {
        break missingId;
      }

      id = R.id.trash_doc;
      LinearLayout trashDoc = ViewBindings.findChildViewById(rootView, id);
      if (trashDoc == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tv_select_file_msg;
      TextView tvSelectFileMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFileMsg == null) {
        break missingId;
      }

      id = R.id.docs_view;
      // findChildViewById is generic, so this assignment casts to DocsView, and a view of another
      // type under this id would fail with ClassCastException.
      DocsView docsView = ViewBindings.findChildViewById(rootView, id);
      if (docsView == null) {
        break missingId;
      }

      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_doc_btn;
      LinearLayout scanDocBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanDocBtn == null) {
        break missingId;
      }

      id = R.id.add_image_scandoc;
      LinearLayout addImageScandoc = ViewBindings.findChildViewById(rootView, id);
      if (addImageScandoc == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentDashboardBinding((LinearLayout) rootView, topScandoc, closeBtn, tvSize, premiumiconScandoc, toolbarPb, imgtopdfDoc, openCameraScanDoc, editDoc, mergeDoc, splitDoc, compressDoc, protectDoc, myfilesDoc, trashDoc, tvRecent, tvSelectFileMsg, docsView, cardBottom, btnAdd, scanBtn, scanDocBtn, addImageScandoc);
    }
    // Converts the numeric id into a readable package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces immediately instead of as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the document card layout doc_card. inflate attaches the layout's views into the caller's
 * parent and hands that parent to bind, so the binding's root is the parent view itself. bind then
 * looks up twelve children: the image, the texts for name, format, date and size, the expand
 * arrow, the expanded panel and its edit, share, delete and compress entries. It throws on the
 * first one that is absent.
 */
package app.viewbinding;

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
import com.torvefen.docskanner.R;

public final class DocCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView formatTv;

  @NonNull
  public final TextView dateAndTimeTv;

  @NonNull
  public final TextView sizeMagnitudeTv;

  @NonNull
  public final TextView sizeUnitTv;

  @NonNull
  public final ImageView expandIv;

  /**
   * The actions panel; llEdit, shareBtn, deleteBtn and compressBtn are looked up from the same
   * root, not from inside this panel.
   */
  @NonNull
  public final RelativeLayout rlExpanded;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final LinearLayout compressBtn;

  public DocCardBinding(@NonNull View rootView, @NonNull ImageView imageIv, @NonNull TextView nameTv, @NonNull TextView formatTv, @NonNull TextView dateAndTimeTv, @NonNull TextView sizeMagnitudeTv, @NonNull TextView sizeUnitTv, @NonNull ImageView expandIv, @NonNull RelativeLayout rlExpanded, @NonNull LinearLayout llEdit, @NonNull LinearLayout shareBtn, @NonNull LinearLayout deleteBtn, @NonNull LinearLayout compressBtn) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.nameTv = nameTv;
    this.formatTv = formatTv;
    this.dateAndTimeTv = dateAndTimeTv;
    this.sizeMagnitudeTv = sizeMagnitudeTv;
    this.sizeUnitTv = sizeUnitTv;
    this.expandIv = expandIv;
    this.rlExpanded = rlExpanded;
    this.llEdit = llEdit;
    this.shareBtn = shareBtn;
    this.deleteBtn = deleteBtn;
    this.compressBtn = compressBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload: the views are always inflated into the given container.
   */
  @NonNull
  public static DocCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument at run time, so null is rejected here,
    // with the parameter's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent immediately, and bind is
    // handed parent, so all twelve lookups search the whole container.
    inflater.inflate(R.layout.doc_card, parent);
    return bind(parent);
  }

  @NonNull
  public static DocCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, when one fails and control breaks out, the error
    // below names that view.
    missingId: {
      id = R.id.doc_card_image;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.doc_card_name;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.doc_card_format;
      TextView formatTv = ViewBindings.findChildViewById(rootView, id);
      if (formatTv == null) {
        break missingId;
      }

      id = R.id.doc_card_date_time;
      TextView dateAndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeTv == null) {
        break missingId;
      }

      id = R.id.doc_card_size_magnitude;
      TextView sizeMagnitudeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeMagnitudeTv == null) {
        break missingId;
      }

      id = R.id.doc_card_size_unit;
      TextView sizeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeUnitTv == null) {
        break missingId;
      }

      id = R.id.doc_card_expand;
      ImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.doc_card_expanded;
      RelativeLayout rlExpanded = ViewBindings.findChildViewById(rootView, id);
      if (rlExpanded == null) {
        break missingId;
      }

      id = R.id.doc_card_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.doc_card_share;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.doc_card_delete;
      LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.doc_card_compress;
      LinearLayout compressBtn = ViewBindings.findChildViewById(rootView, id);
      if (compressBtn == null) {
        break missingId;
      }

      // No cast is applied here, so any View works as the root, matching the View-typed rootView
      // field.
      return new DocCardBinding(rootView, imageIv, nameTv, formatTv, dateAndTimeTv, sizeMagnitudeTv, sizeUnitTv, expandIv, rlExpanded, llEdit, shareBtn, deleteBtn, compressBtn);
    }
    // The message carries the resource's full package:type/name, which points at the absent
    // element in doc_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

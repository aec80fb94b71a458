/*
 * Binds eight child views of the docs_merge_list layout, rooted at a RelativeLayout, into final
 * fields. Creation goes through inflate and then bind. bind looks up ids B, C, b0, d0, d1, e1, r1
 * and j2 in order. It either returns a binding holding every view or throws a NullPointerException
 * naming the first id not found, so a caller never receives a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;

public final class DocsListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayoutMerge;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView noPdfFound;

  @NonNull
  public final LinearLayout countSlctedFiles;

  @NonNull
  public final RecyclerView mergepdfRv;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView singleTxt;

  @NonNull
  public final TextView titleText;

  /**
   * Takes views already resolved by bind and stores them as given, so a direct caller must pass
   * the views of one inflated layout itself.
   */
  public DocsListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btmLayoutMerge,
      @NonNull ImageView iconView, @NonNull TextView noPdfFound,
      @NonNull LinearLayout countSlctedFiles, @NonNull RecyclerView mergepdfRv,
      @NonNull LinearLayout secondLinearLayout, @NonNull TextView singleTxt,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btmLayoutMerge = btmLayoutMerge;
    this.iconView = iconView;
    this.noPdfFound = noPdfFound;
    this.countSlctedFiles = countSlctedFiles;
    this.mergepdfRv = mergepdfRv;
    this.secondLinearLayout = secondLinearLayout;
    this.singleTxt = singleTxt;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.docs_merge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. With both
      // B and j2 missing, the message names B, because the first break ends the search.
      id = R.id.B;
      RelativeLayout btmLayoutMerge = ViewBindings.findChildViewById(rootView, id);
      if (btmLayoutMerge == null) {
        break missingId;
      }

      id = R.id.C;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.b0;
      TextView noPdfFound = ViewBindings.findChildViewById(rootView, id);
      if (noPdfFound == null) {
        break missingId;
      }

      id = R.id.d0;
      LinearLayout countSlctedFiles = ViewBindings.findChildViewById(rootView, id);
      if (countSlctedFiles == null) {
        break missingId;
      }

      id = R.id.d1;
      RecyclerView mergepdfRv = ViewBindings.findChildViewById(rootView, id);
      if (mergepdfRv == null) {
        break missingId;
      }

      // d1, e1 and r1 also appear in the docs_pdf_grid binding with the same view types. Ids are
      // searched only under this rootView, so the shared ids do not collide.
      id = R.id.e1;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView singleTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleTxt == null) {
        break missingId;
      }

      id = R.id.j2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast matches the declared root type. A layout rooted in another
      // ViewGroup would fail here with ClassCastException after every child was found.
      return new DocsListBinding((RelativeLayout) rootView, btmLayoutMerge, iconView, noPdfFound,
          countSlctedFiles, mergepdfRv, secondLinearLayout, singleTxt, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

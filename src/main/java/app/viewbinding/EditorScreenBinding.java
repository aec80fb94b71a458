/*
 * Binds the views of an already inflated screen whose root is a RelativeLayout, including a
 * DocEditorView, a ProgressBar and several image and layout children, to public final fields. No
 * inflate method exists here, so a caller must inflate the layout elsewhere and pass its root to
 * bind. bind resolves each child id in turn and either builds the binding or throws, naming the
 * first id it could not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.DocEditorView;

public final class EditorScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final DocEditorView editorView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Argument order follows the lookup order in bind. The three RelativeLayout and three ImageView
   * parameters can be swapped without a compile error, so the call and the signature must be kept
   * in step.
   */
  public EditorScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView shareIcon, @NonNull DocEditorView editorView,
      @NonNull RelativeLayout toolbarLayout, @NonNull RelativeLayout bodyLayout,
      @NonNull ImageView cropIcon, @NonNull RelativeLayout bottomPanel,
      @NonNull ProgressBar progress, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.cropIcon = cropIcon;
    this.editorView = editorView;
    this.bodyLayout = bodyLayout;
    this.bottomPanel = bottomPanel;
    this.progress = progress;
    this.shareIcon = shareIcon;
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorScreenBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be turned into a
    // resource name below.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.C;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.m0;
      // findChildViewById infers its result type from this assignment. A child with this id that
      // is not a DocEditorView therefore fails with ClassCastException rather than with the
      // missing-view error.
      DocEditorView editorView = ViewBindings.findChildViewById(rootView, id);
      if (editorView == null) {
        break missingId;
      }

      id = R.id.X1;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.a2;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.e2;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.G2;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.H2;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.Y2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new EditorScreenBinding((RelativeLayout) rootView, backIcon, shareIcon, editorView,
          toolbarLayout, bodyLayout, cropIcon, bottomPanel, progress, titleView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows which view is absent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

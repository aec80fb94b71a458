/*
 * Collects six views from a RelativeLayout-rooted tree: two ImageViews, a DocsView, a FrameLayout,
 * a RelativeLayout and a LinearLayout. There is no inflate method; a caller passes an existing
 * root to bind. bind resolves C, n0, j1, b2, G2 and X2 in that order and either returns the
 * finished binding or throws a NullPointerException naming the first id it could not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.docs.DocsView;

public final class DocsViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DocsView docsView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView secondImageView;

  public DocsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull DocsView docsView, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout,
      @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.docsView = docsView;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are looked up under rootView only, so C and G2 can carry other view types in other
      // layouts without affecting this one. Here each must match the declared type, or the generic
      // assignment throws ClassCastException.
      id = R.id.C;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.n0;
      DocsView docsView = ViewBindings.findChildViewById(rootView, id);
      if (docsView == null) {
        break missingId;
      }

      id = R.id.j1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.b2;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.G2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Last check: when every earlier id resolved and only X2 is absent, id is R.id.X2 at the
      // break and the message names X2's resource.
      id = R.id.X2;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // imageView and secondImageView share a type, so their positions in this call decide which
      // field gets which view.
      return new DocsViewBinding((RelativeLayout) rootView, imageView, docsView, frameLayout,
          relativeLayout, linearLayout, secondImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

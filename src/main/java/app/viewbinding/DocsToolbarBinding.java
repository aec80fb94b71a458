/*
 * Binds a RelativeLayout root with two FrameLayouts, an ImageView, a DocsView, a LinearLayout and
 * a nested HeaderBarBinding. bind looks up ids o, v, x, n0, F0 and G2 in order. The view found at
 * F0 is passed to HeaderBarBinding.bind, so the header is exposed through that binding rather than
 * as a plain view. Only bind is offered, so the view tree must come from elsewhere.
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

public final class DocsToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final DocsView docsView;

  @NonNull
  public final HeaderBarBinding headerBar;

  @NonNull
  public final LinearLayout linearLayout;

  public DocsToolbarBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull FrameLayout secondFrameLayout,
      @NonNull DocsView docsView, @NonNull HeaderBarBinding headerBar,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.secondFrameLayout = secondFrameLayout;
    this.docsView = docsView;
    this.headerBar = headerBar;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.o;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.v;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.x;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.n0;
      DocsView docsView = ViewBindings.findChildViewById(rootView, id);
      if (docsView == null) {
        break missingId;
      }

      id = R.id.F0;
      // Typed as a plain View because it is only null-checked here and then handed on whole.
      View headerBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerBarRoot == null) {
        break missingId;
      }
      // Runs before the G2 lookup, so any exception HeaderBarBinding.bind raises surfaces ahead of
      // a missing G2 and leaves this method without passing through the message below.
      HeaderBarBinding headerBar = HeaderBarBinding.bind(headerBarRoot);

      id = R.id.G2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast happens only after all six lookups and the
      // nested bind succeed.
      return new DocsToolbarBinding((RelativeLayout) rootView, frameLayout, imageView,
          secondFrameLayout, docsView, headerBar, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

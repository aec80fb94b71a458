/*
 * Exposes eleven views of a RelativeLayout-rooted screen built around a PdfRendererView, including
 * an AppProgressWheel, a SeekBar, two RelativeLayouts and five TextViews. bind takes an already
 * inflated root and resolves C, w1, z1, N1, W1, g2, G2, Y2, M2, P2 and Q2 in that order. It
 * constructs the binding only when all are found; the first failed lookup ends the search and is
 * reported by resource name in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.AppProgressWheel;
import com.torvefen.docskanner.R;
import com.rajat.pdfviewer.PdfRendererView;

public final class PdfNavigationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final PdfRendererView pdfRendererView;

  @NonNull
  public final AppProgressWheel progressWheel;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Five TextView parameters and two RelativeLayout parameters sit side by side. Swapping two of
   * the same type still compiles, so the argument order in bind is what ties each field to its id.
   */
  public PdfNavigationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull PdfRendererView pdfRendererView,
      @NonNull AppProgressWheel progressWheel, @NonNull RelativeLayout relativeLayout,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.pdfRendererView = pdfRendererView;
    this.progressWheel = progressWheel;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.secondRelativeLayout = secondRelativeLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfNavigationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.C;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.w1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // z1 is also the PdfRendererView id in the PdfViewerBinding layout; the search is limited to
      // this rootView, so only this tree's z1 is returned.
      id = R.id.z1;
      PdfRendererView pdfRendererView = ViewBindings.findChildViewById(rootView, id);
      if (pdfRendererView == null) {
        break missingId;
      }

      id = R.id.N1;
      AppProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.W1;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.g2;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // G2 is a RelativeLayout here but a LinearLayout or Toolbar in other bindings. The type is
      // fixed by this assignment, and a mismatch throws ClassCastException.
      id = R.id.G2;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      // The four TextView ids from Y2 to Q2 are checked one by one. For example, with Y2 and M2
      // present and P2 absent, id stays R.id.P2 and Q2 is never searched.
      id = R.id.Y2;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      return new PdfNavigationBinding((RelativeLayout) rootView, imageView, textView,
          pdfRendererView, progressWheel, relativeLayout, seekBar, secondRelativeLayout,
          secondTextView, thirdTextView, fourthTextView, fifthTextView);
    }
    // Reached only through a break, so id is always a looked-up id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

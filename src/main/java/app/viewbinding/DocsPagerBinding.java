/*
 * Wraps twelve views of a RelativeLayout-rooted screen that includes a NonSwipeableViewPager, an
 * AppProgressWheel and several row and footer layouts. Unlike the inflating bindings, it offers
 * only bind, so the caller must inflate or already own the view tree and pass its root in. bind
 * resolves each id once, in a fixed order, and returns a binding only when all twelve are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.AppProgressWheel;
import com.torvefen.docskanner.NonSwipeableViewPager;
import com.torvefen.docskanner.R;

public final class DocsPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout fourthRelativeLayout;

  @NonNull
  public final AppProgressWheel progressWheel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  /**
   * Arguments are positional and several share a type (RelativeLayout, LinearLayout). Swapping two
   * same-typed arguments in bind still compiles but stores the wrong views in those fields.
   */
  public DocsPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
      @NonNull NonSwipeableViewPager pager, @NonNull RelativeLayout progressLayout,
      @NonNull LinearLayout firstRow, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout fourthRelativeLayout, @NonNull AppProgressWheel progressWheel,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdLinearLayout,
      @NonNull LinearLayout fourthLinearLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.pager = pager;
    this.progressLayout = progressLayout;
    this.firstRow = firstRow;
    this.footerLayout = footerLayout;
    this.fourthRelativeLayout = fourthRelativeLayout;
    this.progressWheel = progressWheel;
    this.secondRow = secondRow;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsPagerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.C;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.a0;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // For example, if C, a0 and c0 are found but g0 is not, id is left at R.id.g0 and the
      // lookups from W0 onward never run.
      id = R.id.g0;
      // The view under g0 must be a NonSwipeableViewPager; a view of any other class with this id
      // fails the generic cast with ClassCastException.
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.W0;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.n1;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.p1;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.K1;
      RelativeLayout fourthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRelativeLayout == null) {
        break missingId;
      }

      id = R.id.N1;
      AppProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.c2;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.d2;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.D2;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout and runs only after all twelve lookups succeed.
      return new DocsPagerBinding((RelativeLayout) rootView, iconView, headerLayout, titleText,
          pager, progressLayout, firstRow, footerLayout, fourthRelativeLayout,
          progressWheel, secondRow, thirdLinearLayout, fourthLinearLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing view is
    // reported by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

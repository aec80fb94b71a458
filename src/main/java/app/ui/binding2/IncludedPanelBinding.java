/*
 * Binds the vault home panel and the three layouts it includes. inflate creates
 * hiderx_included_panel unattached and passes it to bind. bind resolves ten direct children, then
 * for each include id finds the included root and hands it to the matching child binding's bind.
 * The result holds both plain views and the three nested bindings, so callers reach the header,
 * title bar and summary views through those objects.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds the vault home panel: the photo, video, audio and camera rows with their counts (layout hiderx_included_panel, included by id in its parents).
 */
public final class IncludedPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView secuQuestion;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final TextView photosCount;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView videosCount;

  /**
   * Built from the view under hiderx_included_panel_first_bar_binding, so its root is that
   * included view, not this panel.
   */
  @NonNull
  public final HeaderBinding firstBarBinding;

  @NonNull
  public final TitleBarBinding secondBarBinding;

  @NonNull
  public final SummaryBinding detailBinding;

  private IncludedPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView secuQuestion, @NonNull TextView textOne, @NonNull TextView textFive, @NonNull RelativeLayout layoutOne, @NonNull TextView photosCount, @NonNull RelativeLayout layoutTwo, @NonNull TextView videosCount, @NonNull HeaderBinding firstBarBinding, @NonNull TitleBarBinding secondBarBinding, @NonNull SummaryBinding detailBinding) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.secuQuestion = secuQuestion;
    this.textOne = textOne;
    this.textFive = textFive;
    this.layoutOne = layoutOne;
    this.photosCount = photosCount;
    this.layoutTwo = layoutTwo;
    this.videosCount = videosCount;
    this.firstBarBinding = firstBarBinding;
    this.secondBarBinding = secondBarBinding;
    this.detailBinding = detailBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false returns the panel root. A null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.hiderx_included_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first child id that the view does not hold. */
  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    int id;
    // The ten plain lookups run first, then the three includes. Whichever is the first to be
    // missing decides the reported id.
    missingId: {
      id = R.id.hiderx_included_panel_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_secu_question;
      ImageView secuQuestion = ViewBindings.findChildViewById(rootView, id);
      if (secuQuestion == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_layout_one;
      RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_photos_count;
      TextView photosCount = ViewBindings.findChildViewById(rootView, id);
      if (photosCount == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_layout_two;
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_videos_count;
      TextView videosCount = ViewBindings.findChildViewById(rootView, id);
      if (videosCount == null) {
        break missingId;
      }

      id = R.id.hiderx_included_panel_first_bar_binding;
      // Found as a plain View because its type is checked only when HeaderBinding.bind casts it to
      // RelativeLayout.
      View firstBarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (firstBarBindingView == null) {
        break missingId;
      }
      // This call is outside the labeled block's break path. If the bar lacks its title,
      // HeaderBinding.bind throws its own exception naming hiderx_header_bar_header_title, and the
      // panel's later lookups do not run.
      HeaderBinding firstBarBinding = HeaderBinding.bind(firstBarBindingView);

      id = R.id.hiderx_included_panel_second_bar_binding;
      View secondBarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (secondBarBindingView == null) {
        break missingId;
      }
      // Any exception from TitleBarBinding.bind leaves this method before the detail lookup runs.
      TitleBarBinding secondBarBinding = TitleBarBinding.bind(secondBarBindingView);

      id = R.id.hiderx_included_panel_detail_binding;
      View detailBindingView = ViewBindings.findChildViewById(rootView, id);
      if (detailBindingView == null) {
        break missingId;
      }
      // Likewise, any exception from SummaryBinding.bind propagates out of this method before the
      // binding is built.
      SummaryBinding detailBinding = SummaryBinding.bind(detailBindingView);

      // Argument order must follow the constructor. The several ImageView, TextView and
      // RelativeLayout parameters would accept a swapped pair without a compile error.
      return new IncludedPanelBinding((LinearLayout) rootView, iconOne, iconTwo, iconThree, secuQuestion, textOne, textFive, layoutOne, photosCount, layoutTwo, videosCount, firstBarBinding, secondBarBinding, detailBinding);
    }
    // Reached only through a break, with id set to the direct child or include that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binding for the included content section of share_on_main, with a ViewPager, a count label and a
 * send button under a LinearLayout. It has only bind(), so it is built from a view already
 * inflated as part of another layout. Lookups run in that order. The first missing id stops the
 * lookups and throws with its resource name.
 */
package shareit.sharekar.midrop.easyshare.copydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class ShareOnMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button sendButton;

  private ShareOnMainContentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull TextView countText, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.countText = countText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOnMainContentBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup this block is left early, with id naming the missing view.
    missingId: {
      id = R.id.share_on_main_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.share_on_main_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.share_on_main_send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The section's root view must be a LinearLayout or this cast fails.
      return new ShareOnMainContentBinding((LinearLayout) rootView, viewPager, countText,
          sendButton);
    }
    // Names the first missing view; later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ad_dialog layout to typed fields. inflate builds the layout, bind looks up the close
 * and premium views, and the private constructor stores them with the LinearLayout root. bind
 * throws unless it finds both views, so a binding never holds a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.resources.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView premiumButton;

  private AdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView premiumButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.premiumButton = premiumButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, which is then
    // added to the parent only when asked. As a result, bind always receives the inflated root.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id = R.id.close_button;
    ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    // A missing view throws NullPointerException with the resource name of that id, for example
    // close_button.
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    id = R.id.premium_button;
    TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
    if (premiumButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    // The root is cast to LinearLayout, so the layout's top element must be one.
    return new AdDialogBinding((LinearLayout) rootView, closeButton, premiumButton);
  }
}

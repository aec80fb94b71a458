/*
 * View binding for share_main_activity, whose FrameLayout root holds a fragment container and a
 * connecting ProgressBar. The inflate overloads inflate the layout without letting the inflater
 * attach it. When asked, they add the root to the parent themselves, then pass it to bind().
 * bind() resolves each required child by id in a fixed order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find.
 */
package shareit.sharekar.midrop.easyshare.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class ShareMainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar connectingView;

  private ShareMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar connectingView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.connectingView = connectingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.share_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was missing.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.share_main_connecting_view;
      ProgressBar connectingView = ViewBindings.findChildViewById(rootView, id);
      if (connectingView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type fails this cast.
      return new ShareMainActivityBinding((FrameLayout) rootView, fragmentContainer,
          connectingView);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.layout.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A layout made of one image, such as a divider line, included by other layouts.
 */
public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ImageOnlyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ImageOnlyBinding(rootView);
  }
}

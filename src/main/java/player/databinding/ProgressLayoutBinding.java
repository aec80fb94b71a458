/*
 * Declares the binding holder for layout R.layout.b, with an icon, a progress bar, a message text
 * and their LinearLayout container, and no view model or variables. Both inflate methods create it
 * detached from any parent, and the concrete binding returned by inflateInternal handles the rest.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ProgressBar progressBar, LinearLayout container,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.container = container;
    this.messageText = messageText;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root gets no parent layout params and must be added to a container
    // by the caller.
    return (ProgressLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.b, null, false, component);
  }
}

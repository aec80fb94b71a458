/*
 * Holds a text view, a progress bar and an image view from layout R.layout.k, which
 * ProgressBindingImpl fills in. Factories inflate the layout detached through the data-binding
 * runtime.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;

public abstract class ProgressBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView textView;

  /**
   * The argument order is textView, progressBar, imageView, which differs from the field order, so
   * callers must pass the views in that sequence.
   */
  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ProgressBar progressBar, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ProgressBinding>inflateInternal(inflater, R.layout.k, null, false, component);
  }
}

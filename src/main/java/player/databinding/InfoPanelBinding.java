/*
 * Holds typed references to a content LinearLayout and two TextViews of the info_panel layout, and
 * inflates that layout through the data binding library. inflateInternal returns the concrete
 * subclass, which supplies the binding logic.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.common_player.R;

public abstract class InfoPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Subclasses pass in views already located in the inflated hierarchy; _localFieldCount is the
   * number of observable fields the subclass may register listeners for.
   */
  public InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attach=false, so the root is inflated without a parent and is not
    // attached; the caller must add it to a container.
    return ViewDataBinding.<InfoPanelBinding>inflateInternal(inflater, R.layout.info_panel, null, false, component);
  }
}

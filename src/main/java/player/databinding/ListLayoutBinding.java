/*
 * Declares the list screen's binding: typed access to a LinearLayout, an ImageView and a
 * RecyclerView, plus a VideoQueueViewModel slot. The concrete subclass stores the model and turns
 * it into RecyclerView setup when bindings execute.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common_player.R;
import ui.viewmodel.VideoQueueViewModel;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setViewModel; getViewModel reads it back and returns null until
   * a model is set.
   */
  public VideoQueueViewModel viewModel;

  public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations must store the model and schedule a rebind, so the RecyclerView picks up the
   * new adapter, touch helper and layout manager.
   */
  public abstract void setViewModel(@Nullable VideoQueueViewModel viewModel);

  @Nullable
  public VideoQueueViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, and returns the layout's concrete binding typed as
    // this class.
    return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.list_layout, null, false, component);
  }
}

/*
 * Wraps an inflated ad row and checks that both required child views exist before exposing them as
 * typed fields. inflate reads the layout without attaching it and adds it to the parent only on
 * request. It then passes the root to bind, which looks up each child by id and fails at once if
 * one is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;
import com.simplemobiletools.filemanager.pro.databinding.HomeScreenAdLayoutFmBinding;

/**
 * Binds the native ad row at the top of a hidden-files list (layout ad_item_row): the included
 * native ad view and the "Ad" label shown once an ad is placed.
 */
public final class NativeAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HomeScreenAdLayoutFmBinding adLayout;

  @NonNull
  public final TextView adIndicator;

  private NativeAdItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeScreenAdLayoutFmBinding adLayout, @NonNull TextView adIndicator) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adIndicator = adIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the returned view is the row
    // itself; attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.ad_item_row, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so a caller passing true must also
      // pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the view that was not found,
    // and the message below reports that resource name.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      HomeScreenAdLayoutFmBinding binding_adLayout = HomeScreenAdLayoutFmBinding.bind(adLayout);

      id = R.id.ad_indicator;
      TextView adIndicator = ViewBindings.findChildViewById(rootView, id);
      if (adIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new NativeAdItemBinding((RelativeLayout) rootView, binding_adLayout, adIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

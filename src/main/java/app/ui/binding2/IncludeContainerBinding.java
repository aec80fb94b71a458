/*
 * Binds a container layout whose only required child is an include, inflated from R.layout.S. bind
 * looks up R.id.O1 under the root and wraps that view in an IncludedPanelBinding, which is exposed
 * as includedContent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Layout binding for IncludeContainer.
 */
public final class IncludeContainerBinding implements ViewBinding {
  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for included layout or view identified by included content.
   */
  @NonNull
  public final IncludedPanelBinding includedContent;

  public IncludeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludedPanelBinding includedContent) {
    this.rootView = rootView;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.O1;
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // Called only after the null check, so the nested binding always receives a real view;
      // anything it requires inside the include fails from within that call.
      IncludedPanelBinding binding_includedContent = IncludedPanelBinding.bind(includedContent);

      return new IncludeContainerBinding((RelativeLayout) rootView, binding_includedContent);
    }
    // Only a missing R.id.O1 can bring control here, since it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

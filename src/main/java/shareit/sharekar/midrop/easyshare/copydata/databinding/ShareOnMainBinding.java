/*
 * View binding for share_on_main: a LinearLayout root holding a TabLayout and an included content
 * section. bind() resolves the tab layout first, then finds the included view and hands it to
 * ShareOnMainContentBinding.bind(). So the content's own children are checked by that class.
 * inflate() inflates detached, attaches to the parent only on request and then binds, so both
 * entry points end in the same checks.
 */
package shareit.sharekar.midrop.easyshare.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class ShareOnMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ShareOnMainContentBinding content;

  private ShareOnMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ShareOnMainContentBinding content) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOnMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.share_on_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOnMainBinding bind(@NonNull View rootView) {
    int id;
    // A missing child leaves this block early with id naming it, reaching the throw below.
    missingId: {
      id = R.id.share_on_main_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.share_on_main_content;
      // Fetched as a plain View because its children are bound by the nested binding, not here.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // If a child inside the included section is missing, the exception comes from the nested
      // bind and names that child's id.
      ShareOnMainContentBinding binding_content = ShareOnMainContentBinding.bind(content);

      return new ShareOnMainBinding((LinearLayout) rootView, tabLayout, binding_content);
    }
    // Resolved to a resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

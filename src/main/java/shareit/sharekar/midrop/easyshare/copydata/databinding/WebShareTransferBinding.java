/*
 * View binding for web_share_transfer. Under a LinearLayout root it holds a TabLayout, separate
 * send and receive RecyclerViews, an empty-state container and an action button. Both inflate()
 * overloads inflate without letting the inflater attach. They add the root to the parent only when
 * attachToParent is true, and always finish in bind(). bind() resolves the five children in field
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so later ones are not reported.
 */
package shareit.sharekar.midrop.easyshare.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class WebShareTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView sendList;

  @NonNull
  public final RecyclerView receiveList;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final Button actionButton;

  private WebShareTransferBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull RecyclerView sendList, @NonNull RecyclerView receiveList,
      @NonNull LinearLayout emptyState, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.sendList = sendList;
    this.receiveList = receiveList;
    this.emptyState = emptyState;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebShareTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebShareTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the next step; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_share_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a view passed to bind() directly.
    return bind(root);
  }

  @NonNull
  public static WebShareTransferBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id left at the view that could not be
    // found.
    missingId: {
      // Lookups run in this order: tab layout, send list, receive list, empty state, action
      // button.
      id = R.id.web_share_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.web_share_send_list;
      RecyclerView sendList = ViewBindings.findChildViewById(rootView, id);
      if (sendList == null) {
        break missingId;
      }

      id = R.id.web_share_receive_list;
      RecyclerView receiveList = ViewBindings.findChildViewById(rootView, id);
      if (receiveList == null) {
        break missingId;
      }

      id = R.id.web_share_empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.web_share_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new WebShareTransferBinding((LinearLayout) rootView, tabLayout, sendList,
          receiveList, emptyState, actionButton);
    }
    // Converts the numeric id to its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

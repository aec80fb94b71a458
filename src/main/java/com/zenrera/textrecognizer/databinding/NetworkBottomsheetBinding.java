/*
 * Binds a bottom sheet layout with a LinearLayout root holding an ImageView and three TextViews:
 * message, ok and txtHeading. inflate builds the tree from network_bottomsheet and passes it to
 * bind. bind checks each view in turn and throws on the first one absent. Otherwise it stores all
 * four views with the root in final fields.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class NetworkBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bsCancel;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView txtHeading;

  private NetworkBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView bsCancel,
      @NonNull TextView message, @NonNull TextView ok, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.bsCancel = bsCancel;
    this.message = message;
    this.ok = ok;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with the parent lending only layout params. A true attach flag then
    // calls addView, so it requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.network_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Field names are camel-case forms of the layout IDs, but the error names the resource. So an
    // absent bsCancel is reported as the resource entry bs_cancel, in the package:id/entry form
    // returned by getResourceName.
    missingId: {
      id = ResourceIds.id.bs_cancel;
      ImageView bsCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bsCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.id.ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = ResourceIds.id.txtHeading;
      TextView txtHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. The cast requires a LinearLayout root.
      return new NetworkBottomsheetBinding((LinearLayout) rootView, bsCancel, message, ok,
          txtHeading);
    }
    // Only a break reaches this point. id still holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

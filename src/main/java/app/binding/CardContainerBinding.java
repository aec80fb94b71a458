/*
 * Binds the card_container layout: inflate builds the tree and passes its root to bind, which
 * finds the card and the nested ad root by ID and wraps that root in its own NativeAdBinding. A
 * missing child ends in a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class CardContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final NativeAdBinding nativeAd;

  public CardContainerBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull NativeAdBinding nativeAd) {
    this.rootView = rootView;
    this.card = card;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached on the next line when asked,
    // so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_container_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_container_native_ad;
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      // Binding the nested ad view checks its own children too, so an incomplete ad layout fails
      // here with the ID of that inner child.
      NativeAdBinding binding_nativeAd = NativeAdBinding.bind(nativeAd);

      return new CardContainerBinding((LinearLayout) rootView, card, binding_nativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

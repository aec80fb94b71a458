/*
 * Abstract data-binding base for a layout holding an image inside a card. It passes the binding
 * component, the root and the observed-field count to ViewDataBinding and keeps the two views as
 * final fields set once by the constructor.
 */
package app.layout.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CardView cardView;

  public CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.cardView = cardView;
  }
}

/*
 * Abstract data-binding holder for the card_item layout, exposing the icon and the card view. The
 * static factories go through ViewDataBinding.inflateInternal, which returns the binding
 * registered for the layout; CardItemBindingImpl extends this class and fills both fields from
 * views mapped by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public abstract class CardItemBinding extends ViewDataBinding {
	// views
	public final AppCompatImageView icon;
	public final CardView card;

	/**
	 * _localFieldCount goes straight to the base class; the subclass shown passes 0.
	 */
	public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,AppCompatImageView icon
,CardView card
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		// views
		this.icon = icon;
		this.card = card;
	}

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup _container, boolean _attaching) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflateWithComponent(inflater, _container, _attaching, DataBindingUtil.getDefaultComponent());
    }

    public static CardItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup _container, boolean _attaching, @Nullable Object _bindingComponent) {
        // The cast assumes the binding returned for card_item is a subclass of this type.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_item, _container, _attaching, _bindingComponent);
    }
}

/*
 * Abstract data-binding holder for the item_header layout: a leading icon, title and subtitle text
 * views and three action icons. inflate uses the default binding component, and
 * inflateWithComponent passes the container and attach flag to ViewDataBinding.inflateInternal,
 * casting the result to this type. ItemHeaderBindingImpl extends it and fills the fields from
 * views mapped by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public abstract class ItemHeaderBinding extends ViewDataBinding {
	// views
	public final AppCompatImageView leadingIcon;
	public final TextView titleText;
	public final TextView subtitleText;
	public final AppCompatImageView actionIconOne;
	public final AppCompatImageView actionIconTwo;
	public final AppCompatImageView actionIconThree;

	/**
	 * Views arrive in the same order as the fields; the subclass picks each one out of its mapped
	 * array, so a change here must be matched in its constructor call.
	 */
	public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,AppCompatImageView leadingIcon
,TextView titleText
,TextView subtitleText
,AppCompatImageView actionIconOne
,AppCompatImageView actionIconTwo
,AppCompatImageView actionIconThree
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		// views
		this.leadingIcon = leadingIcon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionIconOne = actionIconOne;
		this.actionIconTwo = actionIconTwo;
		this.actionIconThree = actionIconThree;
	}

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup _container, boolean _attaching) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflateWithComponent(inflater, _container, _attaching, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup _container, boolean _attaching, @Nullable Object _bindingComponent) {
        // The cast assumes the binding returned for item_header is a subclass of this type.
        return (ItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_header, _container, _attaching, _bindingComponent);
    }
}

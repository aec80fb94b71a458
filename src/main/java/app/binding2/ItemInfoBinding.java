/*
 * Abstract data-binding holder for an info row with start and end icons, a divider and three text
 * views. The subclass resolves the views and passes them to the constructor. Unlike the checkable
 * row, it declares no static inflate helpers.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView startIcon;

	@NonNull
	public final AppCompatImageView endIcon;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView valueText;

	@NonNull
	public final AppCompatTextView descriptionText;

	/**
	 * The subclass casts its slots in this parameter order. startIcon and endIcon share a type, as
	 * do titleText and valueText, so a swap would compile and silently mislabel the views.
	 */
	public ItemInfoBinding(Object _bindingComponent, View _root, int localFieldCount,
                              AppCompatImageView startIcon, AppCompatImageView endIcon, View divider,
                              TextView titleText, TextView valueText, AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, localFieldCount);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
    }
    
}

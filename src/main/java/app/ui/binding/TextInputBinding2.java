/*
 * Abstract data-binding holder for the text_input layout with title, subtitle and hint text views
 * and one EditText. It is only inflated without a parent: both factories pass null and false to
 * ViewDataBinding.inflateInternal, which returns the concrete binding, TextInputBindingImpl here,
 * cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public abstract class TextInputBinding2 extends ViewDataBinding {
	// views
	public final TextView titleText;
	public final TextView subtitleText;
	public final EditText inputText;
	public final TextView hintText;

	/**
	 * Views arrive in field order; TextInputBindingImpl picks each one out of its mapped array to
	 * match.
	 */
	public TextInputBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView titleText
,TextView subtitleText
,EditText inputText
,TextView hintText
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		// views
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.inputText = inputText;
		this.hintText = hintText;
	}

    @NonNull
    public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TextInputBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The cast assumes the binding returned for text_input is a subclass of this type.
        return (TextInputBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.text_input, null, false, _bindingComponent);
    }
}

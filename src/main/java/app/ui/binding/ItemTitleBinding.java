/*
 * Declares the abstract data-binding type for the item_title layout, exposing its title text and
 * the ConstraintLayout container, which the subclass takes from the root slot. The inflate
 * overloads build it from R.layout.item_title, passing the optional parent and attach choice
 * straight to the inflater.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public abstract class ItemTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Both views are stored as given. _localFieldCount is the number of observable fields
     * ViewDataBinding should track.
     */
    public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView titleText, ConstraintLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup viewGroup,
                                           boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one; the
        // four-argument overload accepts null.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup viewGroup,
                                           boolean attachToParent,
                                           @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_title, viewGroup,
                attachToParent, component);
    }
}

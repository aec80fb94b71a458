/*
 * Declares the abstract data-binding type for the item_text layout, holding its single label view.
 * inflate builds it from R.layout.item_text, using the default data-binding component unless one
 * is passed, and the concrete subclass supplies the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public abstract class ItemTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelText;

    public ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup viewGroup,
                                          boolean attachToParent) {
        // DataBindingUtil's default component is null unless the app has installed one, and the
        // four-argument overload accepts null.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup viewGroup,
                                          boolean attachToParent,
                                          @Nullable Object component) {
        // viewGroup and attachToParent go to the inflater unchanged, so passing true adds the item
        // to viewGroup.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_text, viewGroup,
                attachToParent, component);
    }
}

/*
 * Abstract base for the note editor's category-list binding. It stores the add-category button and
 * the list, and its inflate overloads all end in inflateInternal with the write_notes_popup
 * layout. The default component is used unless one is passed in. Subclasses supply the remaining
 * binding behavior.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenrera.notelib.R;

/**
 * Base data binding for write_notes_popup: the note editor's category list, with the action that
 * adds a new category above it; no variables.
 */
public abstract class TextInputBinding extends ViewDataBinding {
    public final AppCompatTextView addCategoryButton;
    public final RecyclerView categoryList;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView addCategoryButton
            , RecyclerView categoryList
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields a subclass listens to.
        super(_bindingComponent, _root, _localFieldCount);
        this.addCategoryButton = addCategoryButton;
        this.categoryList = categoryList;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup _container, boolean _attaching) {
        return inflateWithComponent(inflater, _container, _attaching, DataBindingUtil.getDefaultComponent());
    }

    public static TextInputBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup _container, boolean _attaching, @Nullable Object _bindingComponent) {
        // The cast requires the binding created for write_notes_popup to be a subclass of this
        // type.
        return (TextInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.write_notes_popup, _container, _attaching, _bindingComponent);
    }
}

/*
 * Declares the abstract data-binding type for the list_fragment layout, holding its title, icon,
 * divider, subtitle and RecyclerView. The concrete subclass passes the views in. inflate builds
 * the layout with no parent, so callers attach the root themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrera.notelib.R;

public abstract class ListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final RecyclerView listView;

    /**
     * Each view is stored as received. _localFieldCount is forwarded to ViewDataBinding as the
     * number of observable fields to track.
     */
    public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatTextView titleText, AppCompatImageView iconImage,
                               View divider, AppCompatTextView subtitleText,
                               @Nullable androidx.recyclerview.widget.RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.listView = listView;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root's layout attributes are not
        // resolved against a container until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_fragment, null, false, component);
    }
}

/*
 * Declares the abstract data-binding type for the content_main layout, holding one final, typed
 * reference for each widget the screen code uses. The fields are filled only through the
 * constructor, which the concrete subclass calls after locating each view; ContentMainBindingImpl
 * does this from an array indexed by its view-id table. Callers obtain an instance through
 * inflate, read the fields, and add the root view to a container themselves, because the layout is
 * inflated without a parent.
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

import com.example.resources.RoundCornerImageView;

public abstract class ContentMainBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final RoundCornerImageView photo1;
    @NonNull
    public final RoundCornerImageView photo2;
    @NonNull
    public final RoundCornerImageView photo3;
    @NonNull
    public final RoundCornerImageView photo4;
    @NonNull
    public final RoundCornerImageView photo5;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatImageView actionImage;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Each widget argument is stored unchanged in the field of the same name. _localFieldCount is
     * passed to ViewDataBinding as the number of observable local fields it must track, and the
     * shown subclass passes 0.
     */
    public ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView iconImage, AppCompatTextView titleText,
                              AppCompatImageView thumbImage, RoundCornerImageView photo1,
                              RoundCornerImageView photo2, RoundCornerImageView photo3,
                              RoundCornerImageView photo4, RoundCornerImageView photo5,
                              AppCompatImageView badgeImage, AppCompatTextView subtitleText,
                              AppCompatImageView actionImage, RecyclerView listView,
                              AppCompatTextView footerText, AppCompatImageView closeImage,
                              AppCompatTextView timeText, AppCompatTextView dateText,
                              AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.photo4 = photo4;
        this.photo5 = photo5;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.actionImage = actionImage;
        this.listView = listView;
        this.footerText = footerText;
        this.closeImage = closeImage;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's process-wide default component. That component is null unless the
        // app has set one, and the two-argument overload accepts null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Inflates R.layout.content_main with no parent and attachToRoot false, so the returned
        // root is detached and its layout_ attributes are not resolved against any container.
        // inflateInternal returns the concrete binding that the data-binding mapper creates for
        // this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_main, null, false, component);
    }
}

/*
 * Declares typed references to the seven views of a checkable row layout, plus static entry points
 * that inflate it. The concrete subclass locates the views and passes them up through the
 * constructor, so callers read checkBox, titleText and the rest directly instead of searching the
 * tree. The three-argument inflate supplies DataBindingUtil's default component and delegates to
 * the four-argument one. That method lets ViewDataBinding.inflateInternal inflate R.layout.z and
 * construct the binding object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.example.resources.R;

/**
 * Abstract data-binding base for R.layout.z. The subclass fills the seven views, and the inflate
 * methods return whichever implementation the data binding library maps to that layout.
 */
public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final ShapeableImageView secondaryImage;

    @NonNull
    public final ShapeableImageView primaryImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * The subclass passes views in exactly this parameter order, taken from fixed slots of its
     * bindings array. The two ShapeableImageViews share a type, as do the two TextViews, so
     * swapping either pair would still compile and silently attach the wrong view to each field.
     */
    public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CheckBox checkBox, AppCompatImageView actionIcon,
                                   ShapeableImageView secondaryImage, ShapeableImageView primaryImage,
                                   TextView titleText, ConstraintLayout contentLayout, TextView subtitleText) {
        // The local field count sets how many observable fields ViewDataBinding tracks for this
        // binding; the subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.actionIcon = actionIcon;
        this.secondaryImage = secondaryImage;
        this.primaryImage = primaryImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passes whatever component DataBindingUtil.setDefaultComponent last installed, so callers
        // get the app-wide component without supplying one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent, @Nullable Object component) {
        // The cast holds only while R.layout.z is bound to this class.
        return (CheckableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.z, parent, attachToParent,
                component);
    }
    
}

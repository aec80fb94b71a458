/*
 * Declares the abstract data-binding type for the item_card layout, holding typed references to
 * its card, layout containers, text views and images. A concrete subclass supplies the views
 * through the constructor. The static inflate methods build an instance from R.layout.item_card
 * and can attach it to a parent. The root of the inflated tree is the MaterialCardView stored in
 * cardView; rootLayout names an inner ConstraintLayout, as the slot assignment in
 * ItemCardBindingImpl shows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The views arrive already located and cast and are stored as given. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout rootLayout, MaterialCardView cardView,
                           TextView titleText, TextView subtitleText, ImageView imageOne,
                           AppCompatImageView iconImage, ConstraintLayout contentLayout,
                           TextView labelText, ImageView imageTwo, TextView valueText,
                           RelativeLayout overlayLayout, TextView footerText,
                           LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageOne = imageOne;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.imageTwo = imageTwo;
        this.valueText = valueText;
        this.overlayLayout = overlayLayout;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup viewGroup,
                                          boolean attachToParent) {
        // Falls back to DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup viewGroup,
                                          boolean attachToParent,
                                          @Nullable Object component) {
        // viewGroup and attachToParent go straight to the inflater. With attachToParent true the
        // card is added to viewGroup; with false, viewGroup only supplies layout parameters. The
        // result is the concrete binding created for this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_card, viewGroup,
                attachToParent, component);
    }
}

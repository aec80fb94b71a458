/*
 * Declares the typed view fields of a data binding and two static factories that create it. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores the fourteen views it is given. It does no view lookups of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.resources.R;


/**
 * Abstract base for data binding. inflateInternal supplies the concrete subclass for R.layout.l;
 * ScrollLayoutBinding fills it from its bindings array.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    public final LinearLayout listContainer;
    public final Group emptyGroup;
    public final FrameLayout detailFrame;
    public final FrameLayout listFrame;
    public final FrameLayout footerFrame;
    public final RecyclerView itemsList;
    public final RecyclerView secondaryList;
    public final RecyclerView historyList;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final View topDivider;
    public final View dividerView;
    public final View bottomDivider;

    /**
     * Arguments must arrive in exactly this order. The parameter frameLayout is stored in
     * listFrame, so swapping it with footerFrame in a call would compile and bind the wrong frame,
     * because both are FrameLayouts.
     */
    public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleView, LinearLayout listContainer, Group emptyGroup,
                                 FrameLayout detailFrame, RecyclerView itemsList, TextView subtitleView,
                                 RecyclerView secondaryList, FrameLayout frameLayout, FrameLayout footerFrame,
                                 View dividerView, RecyclerView historyList, TextView captionView,
                                 View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.listContainer = listContainer;
        this.emptyGroup = emptyGroup;
        this.detailFrame = detailFrame;
        this.itemsList = itemsList;
        this.subtitleView = subtitleView;
        this.secondaryList = secondaryList;
        this.listFrame = frameLayout;
        this.footerFrame = footerFrame;
        this.dividerView = dividerView;
        this.historyList = historyList;
        this.captionView = captionView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Passes DataBindingUtil's default component, so this is the two-argument form called with
     * that component.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
        // hierarchy itself. The cast holds only if the binding created for R.layout.l extends this
        // class.
        return (RecyclerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.l, null, false, component);
    }
}

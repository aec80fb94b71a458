/*
 * Declares three FrameLayout fields for a data binding, plus the static factories that produce it.
 * The constructor forwards the component, root and local field count to ViewDataBinding and stores
 * its three frame arguments.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.resources.R;


/**
 * Abstract data binding for R.layout.s with three frames. The concrete instance comes from
 * inflateInternal, and TripleFrameLayoutBinding fills the frames.
 */
public abstract class TripleFrameBinding extends ViewDataBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout centerFrame;
    public final FrameLayout rightFrame;

    /**
     * frameLayout becomes leftFrame, frameLayout2 becomes centerFrame and frameLayout3 becomes
     * rightFrame. Which views these are is decided by the caller.
     */
    public TripleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = frameLayout;
        this.centerFrame = frameLayout2;
        this.rightFrame = frameLayout3;
    }

    public static TripleFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TripleFrameBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // hierarchy.
        return (TripleFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.s, null, false, component);
    }
}

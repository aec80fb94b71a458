package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the panel that {@link ScanResultBinding} includes; its children are not looked up. */
public final class PanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PanelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PanelBinding(rootView);
    }
}

// Stand-in for ViewPump (not served by the registry): the context wrapper that routes inflation through the
// registered interceptors; nothing registers one, so inflation stays with the base context's inflater.
package io.github.inflationx.viewpump;

import android.content.Context;
import android.content.ContextWrapper;

public final class ViewPumpContextWrapper extends ContextWrapper {
    private ViewPumpContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new ViewPumpContextWrapper(base);
    }
}

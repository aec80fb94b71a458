// Stand-in for minified Hilt component interfaces (not available here): a_2 is dagger.hilt.android.internal.modules.ApplicationContextModule.
package p8;

import android.content.Context;

public final class a_2 {
    private final Context applicationContext;

    public a_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context a() {
        return applicationContext;
    }
}

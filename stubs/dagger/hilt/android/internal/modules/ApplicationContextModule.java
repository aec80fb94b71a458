// Stand-in for Hilt's dagger.hilt.android.internal.modules.ApplicationContextModule (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.modules;

import android.content.Context;

public final class ApplicationContextModule {
    private final Context applicationContext;

    public ApplicationContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideContext() {
        return applicationContext;
    }
}

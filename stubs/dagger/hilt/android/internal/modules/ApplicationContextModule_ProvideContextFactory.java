// Stand-in for Hilt's ApplicationContextModule_ProvideContextFactory (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.modules;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ApplicationContextModule_ProvideContextFactory {
    private ApplicationContextModule_ProvideContextFactory() {}

    public static Context provideContext(ApplicationContextModule module) {
        return Preconditions.checkNotNull(module.provideContext());
    }
}

// Stand-in for minified Hilt component interfaces (not available here): c_2 is ApplicationContextModule_ProvideContextFactory (a = provideContext).
package p8;

import android.content.Context;

import dagger.internal.Preconditions;

public final class c_2 {
    private c_2() {}

    public static Context a(a_2 module) {
        return Preconditions.checkNotNull(module.a());
    }
}

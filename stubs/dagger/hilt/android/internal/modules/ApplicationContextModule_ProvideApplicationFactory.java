// Stand-in for Hilt's ApplicationContextModule_ProvideApplicationFactory (the Hilt Android runtime is not served): provideApplication
// gives the Application found by unwrapping the module's context.
package dagger.hilt.android.internal.modules;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public final class ApplicationContextModule_ProvideApplicationFactory {
    private ApplicationContextModule_ProvideApplicationFactory() {}

    public static Application provideApplication(ApplicationContextModule module) {
        Context context = module.provideContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Application) {
                return (Application) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Application) {
            return (Application) context;
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + module.provideContext());
    }
}

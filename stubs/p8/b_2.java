// Stand-in for minified Hilt component interfaces (not available here): b_2 is ApplicationContextModule_ProvideApplicationFactory (a = provideApplication:
// the Application found by unwrapping the module's context).
package p8;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public final class b_2 {
    private b_2() {}

    public static Application a(a_2 module) {
        Context context = module.a();
        while (context instanceof ContextWrapper) {
            if (context instanceof Application) {
                return (Application) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Application) {
            return (Application) context;
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + module.a());
    }
}

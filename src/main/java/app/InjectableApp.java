/*
 * Application base that builds its dependency component through ApplicationComponentManager and
 * injects itself during onCreate. The component must implement AppInjector, because inject casts
 * it to that type and passes this application to it as App.
 */
package app;

import com.example.new_file_manager.App;
import com.velvatra.videodownloader.utils.LMvdApp;

import components.ApplicationComponentManager;
import components.ComponentSupplier;

import app.hilt.Casts;
import app.hilt.ComponentHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class InjectableApp extends LMvdApp implements ComponentHolder {

    /**
     * Guards against injecting twice; a second call to inject does nothing.
     */
    public boolean injected = false;

    /**
     * The provider builds the component, passing this application to ApplicationContextModule as its
     * context.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(InjectableApp.this))
                            .build();
                }
            }
    );

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }


    public final ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }


    public void inject() {
        if (!this.injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) Casts.cast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before the superclass onCreate, so injected fields are already set when
        // that code runs.
        inject();
        super.onCreate();
    }
}

package app.storage.permission;

import com.torvefen.docskanner.ui.splash.SplashActivity;

public interface SplashActivityInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectSplashActivity(SplashActivity splashActivity);
}

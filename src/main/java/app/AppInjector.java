/*
 * Declares the single method that receives the application instance to inject.
 */
package app;

import com.example.new_file_manager.App;

public interface AppInjector {
    void inject(App app);
}

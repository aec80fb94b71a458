// Stand-in for Hilt's dagger.hilt.android.ViewModelLifecycle (the Hilt Android runtime is not served).
package dagger.hilt.android;

public interface ViewModelLifecycle {
}

// Stand-in for Hilt's dagger.hilt.android.components.ViewModelComponent (the Hilt Android runtime is not served).
package dagger.hilt.android.components;

public interface ViewModelComponent {
}

// Stand-in for minified Hilt component interfaces (not available here): e is dagger.hilt.android.components.ViewModelComponent.
package j8;

public interface e {
}

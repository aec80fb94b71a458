// Stand-in for minified Hilt component interfaces (not available here): c_2 is ViewModelLifecycle.
package i8;

public interface c_2 {
}

// Stand-in for minified Hilt component interfaces (not available here): a_2 is ActivityRetainedLifecycle.
package i8;

public interface a_2 {
}

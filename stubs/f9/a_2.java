// Stand-in for minified Hilt component interfaces (not available here): a_2 is javax.inject.Provider.
package f9;

public interface a_2<T> {
    T get();
}

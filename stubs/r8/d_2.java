// Stand-in for minified Hilt component interfaces (not available here): d_2 is dagger.internal.Provider.
package r8;

public interface d_2<T> extends f9.a_2<T> {
}

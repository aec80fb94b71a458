// Stand-in for minified Hilt component interfaces (not available here): c_2 is dagger.internal.Preconditions (a = checkBuilderRequirement, b = checkNotNull).
package r8;

public final class c_2 {
    private c_2() {}

    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> void a(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}

// Stand-in for minified Hilt component interfaces (not available here): c_2 is the ActivityRetainedComponentManager lifecycle module's factory
// (a = provideActivityRetainedLifecycle).
package o8;

public final class c_2 {
    private c_2() {}

    public static i8.a_2 a() {
        return new i8.a_2() {
        };
    }
}

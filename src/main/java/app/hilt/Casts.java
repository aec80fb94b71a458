package app.hilt;

public final class Casts {
    private Casts() {
    }

    /**
     * Unchecked cast, used where the generated code knows the runtime type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        return (T) obj;
    }
}

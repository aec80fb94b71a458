// Stand-in for minified Hilt component interfaces (not available here): a_2 is dagger.internal.DoubleCheck (a = provider: the delegate runs once, its value is kept).
package r8;

public final class a_2<T> implements d_2<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile d_2<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private a_2(d_2<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> d_2<T> a(d_2<T> delegate) {
        c_2.b(delegate);
        if (delegate instanceof a_2) {
            return delegate;
        }
        return new a_2<>(delegate);
    }
}

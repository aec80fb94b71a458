/*
 * Clock backed by System.currentTimeMillis, with a lazily created shared instance. Creation is
 * unsynchronized, so concurrent first calls may build separate instances.
 */
package app.time;

public class SystemClock2 implements Clock {

    public static SystemClock2 instance = null;

    public static SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

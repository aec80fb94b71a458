/*
 * Provider whose get returns a new a33 instance on every call.
 */
package ads.util;

import dramerex.a33;

public final class AdvertisingInfoSupplier implements Provider {
    @Override
    public final Object get() {
        return new a33();
    }
}

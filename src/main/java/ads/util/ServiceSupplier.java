/*
 * Provider whose get builds a fresh z93 instance on every call.
 */
package ads.util;

import dramerex.z93;

public final class ServiceSupplier implements Provider {
    @Override
    public final Object get() {
        return new z93();
    }
}

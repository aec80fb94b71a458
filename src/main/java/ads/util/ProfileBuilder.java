/*
 * au0 subclass constructed from kd.Q() that adds no setters of its own.
 */
package ads.util;

import dramerex.au0;

public final class ProfileBuilder extends au0 {
    public ProfileBuilder() {
        super(dramerex.kd.Q());
    }
}

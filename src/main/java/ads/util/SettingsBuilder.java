/*
 * au0 subclass constructed from f40.Q() that adds no setters of its own.
 */
package ads.util;

import dramerex.au0;
import dramerex.f40;

public final class SettingsBuilder extends au0 {
    public SettingsBuilder() {
        super(f40.Q());
    }
}

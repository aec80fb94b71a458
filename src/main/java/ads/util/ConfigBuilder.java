/*
 * au0 subclass that passes il0.Q() to the au0 constructor and adds nothing else.
 */
package ads.util;

import dramerex.au0;
import dramerex.il0;

public final class ConfigBuilder extends au0 {
    public ConfigBuilder() {
        super(il0.Q());
    }
}

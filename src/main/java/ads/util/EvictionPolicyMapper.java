/*
 * Maps integer codes: 0 to UNKNOWN, 2 to ECPM, and 1 or any other value to FIFO.
 */
package ads.util;

import dramerex.il2;

public final class EvictionPolicyMapper {
    public static il2 toEvictionPolicy(int i) {
        return i != 0 ? i != 1 ? i != 2 ? il2.FIFO : il2.ECPM : il2.FIFO : il2.UNKNOWN;
    }
}

/*
 * Builder over a ue message where each setter calls b() and then passes the cast b_4 and its value
 * to a static ue method.
 */
package ads.util;

import dramerex.au0;

public final class EventBuilder extends au0 {
    public EventBuilder() {
        super(dramerex.ue.Q());
    }

    public final void setTime(long value) {
        b();
        dramerex.ue.p((dramerex.ue) b_4, value);
    }

    public final void setType(dramerex.te type) {
        b();
        // The enum goes in as its numeric code from getNumber.
        dramerex.ue.o((dramerex.ue) b_4, type.getNumber());
    }
}

package app.asn1;

import Ga.U_2;
import Ga.l_2;
import Ga.p_2;

public class OptionalInfo extends l_2 {
    public ExtendedInfo info;
    /**
     * The constructor always sets false, so only direct assignment marks an instance as empty.
     */
    public boolean empty;

    public OptionalInfo(ExtendedInfo info) {
        this.info = info;
        this.empty = false;
    }

    @Override
    public p_2 c() {
        // An empty instance encodes as the shared placeholder object
        if (empty) {
            return U_2.a;
        } else {
            // info must be non-null whenever empty is false.
            return info.c();
        }
    }
}

package app.asn1;

import Ga.b0_2;
import Ga.f_2;
import Ga.l_2;
import Ga.p_2;
import Ga.q_2;

/**
 * A sequence of {@link OidInfo} entries, built once in the constructor.
 */
public class OidSequence
        extends l_2 {
    public q_2 sequence;

    /**
     * The sequence is built here in array order. Later changes to caps do not affect it, and an
     * empty array gives an empty sequence.
     */
    public OidSequence(
            OidInfo[] caps) {
        f_2 v = new f_2();

        for (int i = 0; i != caps.length; i++) {
            v.a(caps[i]);
        }

        this.sequence = new b0_2(v);
    }

    @Override
    public p_2 c() {
        return sequence;
    }
}

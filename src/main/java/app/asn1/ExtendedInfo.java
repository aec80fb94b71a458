package app.asn1;

import Ga.b0_2;
import Ga.f_2;
import Ga.l_2;
import Ga.p_2;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

/**
 * Encodes an object identifier, an {@link AlgorithmInfo} and, when present,
 * a trailing {@link OidSequence} as a sequence.
 */
public class ExtendedInfo
        extends l_2 {
    public ASN1ObjectIdentifier oid;
    public AlgorithmInfo algorithmInfo;
    public OidSequence oidSequence;

    /**
     * trailer may be null, and then it is left out of the encoding.
     */
    public ExtendedInfo(
            ASN1ObjectIdentifier oid,
            AlgorithmInfo algorithmInfo,
            OidSequence trailer) {
        this.oid = oid;
        this.algorithmInfo = algorithmInfo;
        this.oidSequence = trailer;
    }

    @Override
    public p_2 c() {
        f_2 v = new f_2();

        v.a(oid);
        v.a(algorithmInfo);
        // Without a trailer the sequence has two elements instead of three.
        if (oidSequence != null)
            v.a(oidSequence);

        return new b0_2(v);
    }
}

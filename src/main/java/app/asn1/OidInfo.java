package app.asn1;

import Ga.b0_2;
import Ga.f_2;
import Ga.l_2;
import Ga.p_2;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

/**
 * Encodes an object identifier followed by its value as a sequence.
 */
public class OidInfo
        extends l_2 {
    public ASN1ObjectIdentifier oid;
    public Ga.e value;

    public OidInfo(
            ASN1ObjectIdentifier oid,
            Ga.e value) {
        this.oid = oid;
        this.value = value;
    }

    /**
     * The oid always precedes its value in the encoded sequence.
     */
    @Override
    public p_2 c() {
        f_2 v = new f_2();

        v.a(oid);
        v.a(value);

        return new b0_2(v);
    }
}

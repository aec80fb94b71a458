/*
 * Holds an algorithm identifier and a parameters value and, in c(), adds both to a fresh f_2 and
 * returns it wrapped in a b0_2.
 */
package app.asn1;

import Ga.b0_2;
import Ga.f_2;
import Ga.l_2;
import Ga.m_2;
import Ga.p_2;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Encodes an algorithm identifier followed by its parameters as a sequence.
 */
public class AlgorithmInfo
        extends l_2 {
    public AlgorithmIdentifier algorithm;
    public m_2 parameters;

    public AlgorithmInfo(
            AlgorithmIdentifier algorithm,
            m_2 parameters) {
        this.algorithm = algorithm;
        this.parameters = parameters;
    }

    @Override
    public p_2 c() {
        f_2 v = new f_2();

        // The algorithm is added before the parameters, and this call order fixes the element
        // order.
        v.a(algorithm);
        v.a(parameters);

        return new b0_2(v);
    }
}

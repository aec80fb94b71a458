/*
 * When run, hands the executor an m00 built from a and a null second argument.
 */
package dramerex

import ads.util.A_2
import ads.util.y6_2

class o00(val a: hr1) : A_2<y6_2> {

    override suspend fun a(executor: y6_2) {
        executor.a(m00(this.a, null));
    }

}

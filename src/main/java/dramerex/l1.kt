/*
 * A provider whose get builds a DataStore from a Context and a CoroutineScope, each taken from one
 * of its two injected providers.
 */
package dramerex

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import ads.util.V3_2
import ads.util.od
import ads.util.r6_2
import kotlinx.coroutines.CoroutineScope

class l1(a: hb1, b_4: rg0) : od<DataStore<*>> {
    val a: r6_2 = a
    val b_4: r6_2 = b_4

    override fun get(): DataStore<*> {
        val contextArgument = a.get() as Context;
        val scopeArgument = b_4.get() as CoroutineScope;
        val serializerArgument = n1.a;

        // Passes n1.a as the serializer, no corruption handler, an empty migration list, the
        // scope, and k1 built from the context as the file producer. Each get call creates a new
        // store.
        val result = DataStoreFactory.create(
            serializerArgument, null, listOf(), scopeArgument, k1(contextArgument))
        return V3_2.c(result) as DataStore<*>;
    }
}

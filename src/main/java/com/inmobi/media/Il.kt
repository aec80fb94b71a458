/*
 * A two-argument suspend lambda that takes a Boolean and completes with that same Boolean, never
 * suspending. Both create and invoke build a fresh instance holding the flag in a, and
 * invokeSuspend rethrows any failure carried in the incoming result before returning a.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.inmobi.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class Il(completion: Continuation<Any?>?) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var a: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val il = Il(completion as Continuation<Any?>)
        il.a = value as Boolean
        return il as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val flag = value as Boolean
        val il = Il(completion as Continuation<Any?>)
        il.a = flag
        return il.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        return a
    }
}

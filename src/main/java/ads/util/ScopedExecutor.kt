package ads.util

import dramerex.ExecutorScope

/** An executor that executes with an [ExecutorScope]. */
internal interface ScopedExecutor : CoroutineExecutor {
  val scope: ExecutorScope

  /** Runs block of code in a co-routine with the [ExecutorScope] of this executor. */
  suspend fun runInScope(block: suspend ExecutorScope.() -> Unit) = scope.block()
}

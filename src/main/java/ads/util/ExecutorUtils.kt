package ads.util

import dramerex.go
import dramerex.jr0
import dramerex.zv

import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Wraps the delegate in a new zv on each call.
 */
fun wrapExecutor(delegate: AbstractExecutorService): zv {
  return zv(delegate)
}

/**
 * Sets core and maximum pool sizes as well as keep alive time of the thread pool executor. Note:
 * core pool size is set to the same value as the max pool size.
 *
 * @param poolSize target size of the thread pool
 * @param flags Flag client
 */
fun configureThreadPool(
  threadPool: ThreadPoolExecutor,
  poolSize: Int,
  flags: jr0
) {
  // Keep-alive comes from flags, defaulting to 10 seconds, and is applied in milliseconds (10 s →
  // 10000 ms).
  threadPool.setKeepAliveTime(
    flags.a(
        "gad:thread_keep_alive_time",
        10.toDuration(DurationUnit.SECONDS),
        go.j,
    )
      .inWholeMilliseconds,
    TimeUnit.MILLISECONDS
  )
  // For example, with max 4 and target 8, max rises first; with max 8 and target 4, core drops
  // first.
  if (poolSize > threadPool.maximumPoolSize) {

    // The maximum pool size needs to be set first; otherwise core pool size is rejected when

    // it exceeds the current max pool.
    threadPool.maximumPoolSize = poolSize
    threadPool.corePoolSize = poolSize
  } else {

    // The core pool size needs to be set first; otherwise max pool size is rejected when it's

    // less than the current core pool size.
    threadPool.corePoolSize = poolSize
    threadPool.maximumPoolSize = poolSize
  }
}

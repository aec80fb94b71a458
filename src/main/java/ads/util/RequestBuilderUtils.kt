/*
 * Applies common request settings by chaining the builder's setters: the request and type, fixed
 * defaults, and a b71 built from the monitor factory's fields plus the request ID, then returns
 * the result of the last call.
 */
package ads.util

import api.request.AdRequest

import dramerex.b71
import dramerex.c71
import dramerex.fh1
import dramerex.i8_2
import dramerex.jr0
import dramerex.qw2
import dramerex.ts2
import dramerex.ur2

import java.util.Optional

/** Configures the builder for [adRequest] with common settings. */
fun AdRequestBuilder.configureBuilder(
  adRequest: AdRequest,
  requestType: qw2,
  requestId: String,
  inspectorAdLifecycleMonitorFactory: c71,
  flags: jr0,
): AdRequestBuilder {
  return a(adRequest)
    .a(requestType)
    .a(ur2())
    .a(fh1())
    .a(
      b71(
        inspectorAdLifecycleMonitorFactory.a,
        requestType,
        Optional.of(adRequest),
        requestId,
        false,
        inspectorAdLifecycleMonitorFactory.b,
        inspectorAdLifecycleMonitorFactory.c,
        inspectorAdLifecycleMonitorFactory.d,
        Optional.empty(),
      )
    )
    .a(false)
    .a(ts2())
    .b(false)
    .c(true)
    .a(i8_2(flags))
}

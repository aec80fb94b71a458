package ads.util

import dramerex.ActivityTracker
import dramerex.AdConfiguration
import dramerex.AdFormat
import dramerex.BaseViewabilityTracker
import dramerex.Constants
import dramerex.DisplayUtil
import dramerex.ViewabilityEventEmitter
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** A viewability tracker for a native ad. */
internal class NativeViewabilityTracker(
  context: Context,
  uiScope: CoroutineScope,
  viewabilityEventEmitter: ViewabilityEventEmitter,
  displayUtil: DisplayUtil,
  clock: Clock,
  flags: Constants,
  activityTracker: ActivityTracker,
  adConfiguration: AdConfiguration
) :
  BaseViewabilityTracker(
    context,
    uiScope,
    viewabilityEventEmitter,
    displayUtil,
    clock,
    flags,
    AdFormat.NATIVE,
    activityTracker,
    adConfiguration
  )

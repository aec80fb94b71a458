/*
 * When registered with an Application, each callback turns one lifecycle step into a log line. The
 * line is the activity's simple class name and an event word, sent to the shared AppLogger
 * instance. Saving instance state is the one callback that logs nothing.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger

/**
 * Leaves a log line for each activity transition, so the screens visited before an error show in
 * the log.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private fun track(activity: Activity, event: String) {
        // Only the simple class name is logged, so same-named activities in different packages
        // read alike.
        AppLogger.getInstance().log("${activity.javaClass.simpleName}: $event")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        track(activity, if (savedInstanceState == null) "created" else "recreated")

    override fun onActivityStarted(activity: Activity) = track(activity, "started")

    override fun onActivityResumed(activity: Activity) = track(activity, "resumed")

    override fun onActivityPaused(activity: Activity) = track(activity, "paused")

    override fun onActivityStopped(activity: Activity) = track(activity, "stopped")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = track(activity, "destroyed")
}

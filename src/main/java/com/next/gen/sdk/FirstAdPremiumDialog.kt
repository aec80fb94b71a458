/*
 * Shows a one-off premium upsell dialog when the app-wide count of completed ads reaches one of
 * the values listed in the remote config key "first_ad_premium_dialog". A call to showOnUiThread
 * sets a pending flag, and the next resumed, focused activity starts a background count update. If
 * that count is in the list, the dialog is shown on a resumed, focused activity, with watchers
 * waiting for focus or resume when needed. All flags are plain fields: they are changed from the
 * main thread, either inside runOnUiThread, in lifecycle callbacks, or in coroutines on
 * Dispatchers.Main.immediate. The premium button opens IapBillingActivity with parameters read
 * from an asset.
 */
package com.next.gen.sdk

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.OfferTimerListener
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import config.RemoteConfig
import databinding.AdDialogBinding
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Process-wide singleton, so the flags, the tracked dialog and the callback registration are
 * shared by every activity.
 */
internal object FirstAdPremiumDialog {

    /**
     * The stored callback is checked at every gate. A true result suppresses the dialog, and a
     * missing or throwing callback counts as false.
     */
    fun setEligibilityCheck(check: () -> Boolean) {
        eligibilityCheck = check
    }

    /**
     * Both checks run on the calling thread before posting to the UI thread. Any exception is
     * swallowed, so callers never see a failure.
     */
    fun showOnUiThread(context: Activity) {
        try {
            if (isExcluded(context)) return

            if (invokeEligibilityCheck()) return

            context.runOnUiThread {
                setupAndShow(context)
            }
        } catch (_: Throwable) {
        }
    }

    private fun setupAndShow(activity: Activity) {
        try {
            val application = activity.application
            // Registration happens at most once, so onActivityResumed can retry the pending show
            // on later screens.
            registerLifecycleCallbacks(application)

            // The flag is set before looking for a target, so a show still happens on a later
            // resume even when no activity is usable right now.
            showPending = true
            val target = findActiveActivity(activity) ?: return
            maybeShowDialog(target)
        } catch (_: Throwable) {
        }
    }

    // =========================
    // Dialog display
    // =========================

    private fun maybeShowDialog(activity: ComponentActivity) {
        // Only proceed if we should show a dialog
        if (!showPending && !retryOnResume) return
        // The gates are re-checked on every call, because this runs again from resume callbacks,
        // watchers and coroutine completions long after the original request.
        if (!isActivityUsable(activity)) return
        if (invokeEligibilityCheck()) return
        if (isExcluded(activity)) return

        // Wait for activity to be active and focused
        if (!isActiveAndFocused(activity)) {
            // No flag is consumed here. The watchers call back into this method once the activity
            // is resumed and focused.
            attachWatchers(activity)
            return
        }

        // retryOnResume is only set after a successful count check, so this branch shows the
        // dialog and does not count again.
        if (retryOnResume) {
            // Try to create dialog after resume
            retryOnResume = false
            // If creation fails but the activity is still focused, retryOnResume stays false and
            // the dialog is dropped for this count. Only a lost focus re-arms it.
            if (!createDialog(activity)) {
                // If creation failed because the activity lost focus, wait and try again
                if (!isActiveAndFocused(activity)) {
                    retryOnResume = true
                    // With retryOnResume set again and focus lost, this call reaches
                    // attachWatchers on the chosen activity and waits there.
                    findActiveActivity(activity)?.let { maybeShowDialog(it) }
                }
            }
            return
        }

        // Check eligibility in background before showing dialog
        if (!showPending || checking) return
        // showPending is cleared before the check, and checking blocks overlapping calls, so each
        // request counts at most one ad.
        showPending = false
        checkEligibilityInBackground(activity)
    }

    // Create and show the dialog
    private fun createDialog(activity: ComponentActivity): Boolean {
        var createdDialog: Dialog? = null
        return try {
            // Focus and the callback are checked again, because the background check may finish
            // after the user has moved on.
            if (!isActiveAndFocused(activity)) return false
            if (invokeEligibilityCheck()) return false

            val binding = AdDialogBinding.inflate(activity.layoutInflater)
            val dialog = Dialog(activity)
            createdDialog = dialog
            // This observer dismisses the dialog if the activity is destroyed while it is showing.
            // The dismiss listener detaches it on any dismiss.
            val activityLifecycleObserver = DismissObserver(dialog)

            dialog.apply {
                setContentView(binding.root)
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                // The identity check stops a stale dialog's dismiss from clearing a newer dialog
                // reference.
                setOnDismissListener {
                    // Clean up when dialog is dismissed
                    activity.lifecycle.removeObserver(activityLifecycleObserver)
                    if (premiumDialog === this) premiumDialog = null
                }
            }

            binding.closeButton.setOnClickListener { dismissDialog(dialog) }

            binding.premiumButton.setOnClickListener {
                dismissDialog(dialog)
                openPremium(activity)
            }

            // Show the dialog
            dialog.show()
            // The dialog is recorded only after show() succeeds. isDialogShowing and reset depend
            // on this reference.
            premiumDialog = dialog

            // Watch for activity lifecycle changes
            activity.lifecycle.addObserver(activityLifecycleObserver)

            // Set up dialog window properties
            dialog.window?.apply {
                val metrics = activity.resources.displayMetrics
                val maxWidth = (430 * metrics.density).toInt()
                // The width is 90% of the screen, capped at 430dp. For example, density 3 and
                // 1080px wide gives min(972, 1290) = 972px. Density 2 and 2000px wide gives
                // min(1800, 860) = 860px.
                val width = minOf((metrics.widthPixels * 0.9f).toInt(), maxWidth)

                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                attributes = attributes.apply {
                    this.width = width
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    dimAmount = 0.78f
                }
            }
            true
        } catch (_: Throwable) {
            // Clean up if something went wrong
            createdDialog?.let { dialog ->
                if (premiumDialog === dialog) premiumDialog = null
                // Dismissing here also fires the dismiss listener, if it was already set, which
                // removes the lifecycle observer.
                try { if (dialog.isShowing) dialog.dismiss() } catch (_: Throwable) {}
            }
            false
        }
    }

    // Safely dismiss the dialog
    private fun dismissDialog(dialog: Dialog) = try { dialog.dismiss() } catch (_: Throwable) {}


    // Watch for activity lifecycle and window focus changes
    private fun attachWatchers(activity: ComponentActivity) {
        // watchedWindows holds weak keys, so each activity gets at most one set of watchers.
        // Entries for collected activities disappear on their own.
        if (!isActivityUsable(activity) || watchedWindows.containsKey(activity)) return

        val view: View = try { activity.window.decorView } catch (_: Throwable) { return }

        // Track watcher lifecycle
        watchedWindows[activity] = true

        // The Ref holders let the focus listener and AttachObserver find and remove each other.
        // The shared flag makes teardown run only once per watcher set.
        val attached = Ref.BooleanRef()
        val observer = Ref.ObjectRef<DefaultLifecycleObserver>()
        val focusListener = Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener>()

        // Create listeners
        focusListener.element = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
            if (hasFocus) view.post { attemptAttachFromObserver(activity, attached, observer, view, focusListener) }
        }
        // The observer is created after the focus listener element is assigned, so it can capture
        // that listener for later removal.
        observer.element = AttachObserver(view, activity, attached, observer, focusListener)

        try {
            activity.lifecycle.addObserver(observer.element!!)
            view.viewTreeObserver.addOnWindowFocusChangeListener(focusListener.element!!)
            // The immediate post covers an activity that is already focused, which would fire no
            // focus change or resume event.
            view.post { attemptAttachFromObserver(activity, attached, observer, view, focusListener) }
        } catch (_: Throwable) {
            // If registration fails partway through, everything that was added is removed and the
            // watchedWindows entry is cleared.
            detachFromObserver(attached, activity, observer, view, focusListener)
        }
    }

    // Remove all watchers
    private fun detachFromObserver(
        attached: Ref.BooleanRef,
        activity: ComponentActivity,
        observer: Ref.ObjectRef<DefaultLifecycleObserver>,
        view: View,
        focusListener: Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener>
    ) {
        // Despite its name, the flag marks the watchers as torn down. Later calls from the other
        // listener become no-ops.
        if (attached.element) return
        attached.element = true

        // Remove from watched windows
        watchedWindows.remove(activity)

        // Remove lifecycle observer
        try { activity.lifecycle.removeObserver(observer.element!!) } catch (_: Throwable) {}

        // Remove window focus listener
        try {
            val vto = view.viewTreeObserver
            // Removal is skipped when the ViewTreeObserver is no longer alive. A null listener
            // returns from the whole method.
            if (vto.isAlive) vto.removeOnWindowFocusChangeListener(focusListener.element ?: return)
        } catch (_: Throwable) {}
    }

    private fun attemptAttachFromObserver(
        activity: ComponentActivity,
        attached: Ref.BooleanRef,
        observer: Ref.ObjectRef<DefaultLifecycleObserver>,
        view: View,
        focusListener: Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener>
    ) {
        // A finishing, destroyed or excluded activity is abandoned, and the show moves to the
        // stored resumed activity, if there is one.
        if (!isActivityUsable(activity)) {
            detachFromObserver(attached, activity, observer, view, focusListener)
            findActiveActivity()?.let { maybeShowDialog(it) }
            return
        }
        // The watchers stay attached until the activity is both resumed and focused.
        if (!isActiveAndFocused(activity)) return

        detachFromObserver(attached, activity, observer, view, focusListener)
        maybeShowDialog(activity)
    }

    // Reset all state
    fun reset() {
        // Dialog dismissal goes through the dismiss listener, which clears the lifecycle observer.
        // The checking flag and any active watchers are left as they are.
        try {
            showPending = false
            retryOnResume = false

            // Clean up dialog
            premiumDialog?.apply {
                try {
                    if (isShowing) dismiss()
                } catch (_: Throwable) {}
            }
            premiumDialog = null
        } catch (_: Throwable) {
        }
    }

    // Helper Functions

    private fun isActivityUsable(activity: ComponentActivity): Boolean =
        !isExcluded(activity) && !activity.isFinishing && !activity.isDestroyed

    /**
     * Lifecycle or window access may throw on a torn-down activity, so any exception reads as not
     * focused.
     */
    private fun isActiveAndFocused(activity: ComponentActivity): Boolean = try {
        isActivityUsable(activity) &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            activity.hasWindowFocus()
    } catch (_: Throwable) { false }

    /**
     * Priority order: a focused candidate, then the last resumed activity if it is usable, then a
     * usable candidate. The result may still be unfocused, in which case maybeShowDialog attaches
     * watchers.
     */
    private fun findActiveActivity(candidate: Activity? = null): ComponentActivity? {
        val cand = candidate as? ComponentActivity
        if (cand != null && isActiveAndFocused(cand)) return cand
        val stored = activityRef?.get()
        return when {
            stored != null && isActivityUsable(stored) -> stored
            cand != null && isActivityUsable(cand) -> cand
            else -> null
        }
    }

    fun isDialogShowing(): Boolean = premiumDialog?.isShowing == true

    // =========================
    // Callback invocation
    // =========================

    private fun invokeEligibilityCheck(): Boolean = try {
        // A true result means "do not show". Both a null callback and an exception fall through to
        // false.
        eligibilityCheck?.invoke() ?: false
    } catch (_: Throwable) { false }

    /**
     * Activities that implement OfferTimerListener never get the dialog, and watchers on them are
     * dropped.
     */
    private fun isExcluded(activity: Activity): Boolean = activity is OfferTimerListener

    // =========================
    // Ad count tracking
    // =========================

    // Background check for ad count
    private fun checkEligibilityInBackground(activity: ComponentActivity) {
        // This returns without restoring showPending, so a skipped check ends that request.
        if (isExcluded(activity) || isDialogShowing() || invokeEligibilityCheck()) return

        // Run the check on a background thread
        checking = true
        // The scope runs on Main.immediate, so the flag updates and maybeShowDialog after
        // withContext run on the main thread.
        scope.launch {
            val eligible = runCatching {
                withContext(Dispatchers.IO) {
                    // Use mutex to ensure thread safety
                    mutex.withLock {
                        incrementAndCheckAdCount(activity.applicationContext)
                    }
                }
            }.getOrElse { false }

            // Both flags are cleared whatever the result, including when the IO work fails and
            // eligible falls back to false.
            checking = false
            showPending = false // We've done our per-ad pending check

            if (eligible) {
                // Try to show dialog after this resume
                retryOnResume = true
                // This call goes straight to the retryOnResume branch when the activity is still
                // focused, and to the watchers otherwise.
                findActiveActivity(activity)?.let { maybeShowDialog(it) }
            }
        }
    }


    /**
     * The counter increments on every check, even when the config list is empty. A storage failure
     * returns false.
     */
    private fun incrementAndCheckAdCount(context: Context): Boolean = try {
        val global = context.getSharedPreferences(GLOBAL_PREFS, Context.MODE_PRIVATE)
        // For example, config "[1, 5]" gives {1, 5}. The 3rd check stores 3 and returns false, and
        // the 5th stores 5 and returns true.
        val total = global.getLong(KEY_TOTAL_ADS, 0L) + 1L
        global.edit { putLong(KEY_TOTAL_ADS, total) }
        val adCounts = parseAdCounts(readAdCountString())
        adCounts.contains(total)
    } catch (_: Throwable) { false }


    // =========================
    // Navigation to premium
    // =========================

    private fun openPremium(activity: ComponentActivity) {
        // The same activity state is checked again after the IO work, because the user may leave
        // while the parameters load.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.lifecycleScope.launch {
            // If building BillingLaunchData throws, nothing is launched. A null params value from
            // loadLaunchParams still launches, just without the extra.
            val launch = withContext(Dispatchers.IO) {
                runCatching {
                    val billingActivityClass = IapBillingActivity::class.java
                    val params = loadLaunchParams(activity.applicationContext, activity.javaClass.simpleName)
                    BillingLaunchData(billingActivityClass, params)
                }.getOrNull()
            } ?: return@launch

            if (activity.isFinishing || activity.isDestroyed) return@launch

            runCatching {
                val intent = Intent(activity, launch.activityClass).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing billing activity in the task
                    // instead of stacking a second copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    launch.params?.let { putExtra("params", it) }
                }
                activity.startActivityForResult(intent, REQUEST_BILLING)
            }
        }
    }

    // Load IAP billing parameters from assets
    private fun loadLaunchParams(context: Context, source: String): Parcelable? = try {
        // The whole asset is read as UTF-8 text and passed unchanged to the Params String
        // constructor, which is looked up reflectively.
        val json = context.assets.open(DEFAULT_PACK_JSON).bufferedReader(Charsets.UTF_8).use { it.readText() }
        val paramsClass = IapBillingActivity.Params::class.java
        val creator = IapBillingActivity.Params.CREATOR

        val constructor = paramsClass.getConstructor(String::class.java)
        constructor.newInstance(json) as Parcelable
    } catch (_: Throwable) { null }

    // =========================
    // Lifecycle callbacks
    // =========================

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        // Activity lifecycle callbacks
        override fun onActivityResumed(activity: Activity) {
            // The most recently resumed activity is remembered weakly, and any pending or retry
            // show is attempted on it.
            val a = activity as? ComponentActivity ?: return
            activityRef = WeakReference(a)
            maybeShowDialog(a)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The reference is cleared only if it points at the activity being destroyed, so a
            // newer resumed activity is kept.
            if (activityRef?.get() === activity) activityRef = null
        }

        // Unused callbacks
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    // =========================
    // Utility functions
    // =========================

    private fun registerLifecycleCallbacks(application: Application) {
        // The flag is set only after a successful registration, so a failure is retried on the
        // next show request.
        if (callbacksRegistered) return
        try {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            callbacksRegistered = true
        } catch (_: Throwable) {
        }
    }

    /**
     * Only a bracketed list of positive integers gives a non-empty set. For example, "[2, 4, 4]"
     * gives {2, 4}, while "[2, x]", "[0, 3]" or "2,4" give an empty set. The early return inside
     * map leaves the whole function.
     */
    private fun parseAdCounts(adCountString: String): Set<Long> {
        // Handle special cases
        if (adCountString == "0" || adCountString == "[]") {
            return emptySet()
        }

        // Must start with [ and end with ]
        if (!adCountString.startsWith("[") || !adCountString.endsWith("]")) {
            return emptySet()
        }

        // Extract content between brackets and clean it
        val content = adCountString.substring(1, adCountString.length - 1).trim()

        // Handle empty array case
        if (content.isEmpty()) {
            return emptySet()
        }

        // Parse each number in the array
        return content.split(",").map { numberStr ->
            val cleaned = numberStr.trim()
            // Any invalid number makes the whole list empty
            val num = cleaned.toLongOrNull() ?: return emptySet()
            // Any non-positive number makes the whole list empty
            if (num <= 0L) {
                return emptySet()
            }
            num
        }.toSet()
    }

    // Core state variables
    private var eligibilityCheck: (() -> Boolean)? = null
    /**
     * This is the single dialog currently tracked. It is cleared by dismiss, destroy, reset and
     * creation failure, each time only when it still matches.
     */
    private var premiumDialog: Dialog? = null
    /**
     * Held weakly, so a destroyed activity that was not removed by onActivityDestroyed can still
     * be collected.
     */
    private var activityRef: WeakReference<ComponentActivity>? = null

    // State flags
    private var callbacksRegistered = false
    private var showPending = false  // Want to show on next safe resume
    private var checking = false     // Currently doing per-ad eligibility check
    private var retryOnResume = false // Tried once after a resume, waiting for next

    // Track watched activities
    private val watchedWindows = WeakHashMap<ComponentActivity, Boolean>()

    // Constants
    private const val GLOBAL_PREFS = "first_ad_premium_dialog"
    private const val KEY_TOTAL_ADS = "total_completed_ads"
    private const val DEFAULT_PACK_JSON = "DefaultPackJsonData"

    // Cached ad count config
    private var cachedAdCounts: String? = null

    // Get ad count config from remote config with caching
    private fun readAdCountString(): String {
        // Return cached value if available
        cachedAdCounts?.let { return it }

        // A blank value becomes "0", which parses to no triggers. A failed read is cached too, so
        // the config is read at most once per process.
        val value = try {
            val result = RemoteConfig.getInstance().getString("first_ad_premium_dialog").trim().ifEmpty { "0" }
            result
        } catch (e: Throwable) {
            "0"
        }

        // Cache the result
        cachedAdCounts = value
        return value
    }

    /**
     * This is the request code passed to startActivityForResult for the billing screen.
     */
    private const val REQUEST_BILLING = 10_000

    // Data for launching the billing activity
    data class BillingLaunchData(
        val activityClass: Class<*>,
        val params: Parcelable?
    )

    // Mutex for thread-safe access to ad count
    private val mutex = Mutex()
    /**
     * With SupervisorJob, one failing check coroutine does not cancel the scope for later checks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Retries the attach when the activity resumes or is destroyed
    private class AttachObserver(
        private val view: View,
        private val activity: ComponentActivity,
        private val attached: Ref.BooleanRef,
        private val observer: Ref.ObjectRef<DefaultLifecycleObserver>,
        private val focusListener: Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener>
    ) : DefaultLifecycleObserver {

        /**
         * When the watched activity is destroyed, its watchers are removed and the show moves to
         * any other usable activity.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            detachFromObserver(attached, activity, observer, view, focusListener)
            findActiveActivity()?.let { maybeShowDialog(it) }
        }

        /**
         * The attempt is posted so it runs after the resume finishes and window focus has a chance
         * to settle.
         */
        override fun onResume(owner: LifecycleOwner) {
            // Run after view is ready
            view.post { attemptAttachFromObserver(activity, attached, observer, view, focusListener) }
        }
    }

    // Dismisses the dialog when the activity is destroyed
    private class DismissObserver(private val dialog: Dialog) : DefaultLifecycleObserver {

        /**
         * The observer removes itself first. The dismiss then fires the dialog's dismiss listener,
         * whose second removal does nothing.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            if (premiumDialog === dialog) premiumDialog = null
            try { if (dialog.isShowing) dialog.dismiss() } catch (_: Throwable) {}
        }
    }
}

/*
 * Shows a star-rating prompt in an AlertDialog and decides, on each call of the companion's
 * showRateUsLayer, whether to show that prompt, the Play in-app review flow or a seasonal offer
 * dialog. showRateUsLayer checks network, other dialogs and AdConfig, then on an IO coroutine
 * bumps a persisted call counter and matches it against remote-config indexes. showRateUsDialog
 * builds the dialog, starts a Timer-driven star animation and two delayed view swaps, and wires
 * each star to a showStageN method that writes the rating into the instance's stage field.
 * onFeedbackOptionClicked reads stage to route the user, and the "not_really" long preference,
 * which reaches 2 on several paths, stops the counter-triggered prompt. isDialogShowing is
 * companion state that FirstAdPremiumDialog can also query.
 */
package com.example.resources

import views.ViewClickHelper
import prefs.LongPrefs
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.core.AnalyticsLogger
import com.airbnb.lottie.LottieAnimationView
import com.example.resources.feedback.NewFeedbackActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.next.gen.sdk.FirstAdPremiumDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import java.util.Arrays
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.example.resources.getXmasOfferArrayValue as getXmasOfferShowCounts

/**
 * Each instance carries the rating for one dialog; showRateUsIfOnline creates a fresh instance per
 * dialog, so stage starts at 0 each time.
 */
class Rateus_layer_filemanager(private val activity: Activity) {

    /**
     * 0 until a star is tapped, then 1 to 5 for the star that was tapped last;
     * onFeedbackOptionClicked ignores submit while it is 0.
     */
    private var stage: Int = 0

    fun showRateUsDialog(activity: Activity) {
        // Returns before anything is inflated or any timer is created, so an early exit leaves no
        // state behind.
        if (FirstAdPremiumDialog.isDialogShowing() || AdConfig.shouldSkipPrompt(0L)) {
            return
        }
        // A finishing activity has no window to show the dialog in.
        if (activity.isFinishing) return

        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.rate_us_layer, null)
        val builder = AlertDialog.Builder(activity).apply {
            setView(dialogView)
        }
        // Created before the dialog so the dismiss listener can cancel it, which stops
        // StarAnimationTask from running after the dialog closes.
        val timer = Timer()
        val dialog = builder.create().apply {
            // Runs on every dismissal path: the close view, not-really, submit, and a back-key
            // cancel.
            setOnDismissListener {
                timer.cancel()
                isDialogShowing = false
            }
            // Set before show() so isDialogVisible, which FirstAdPremiumDialog and showRateUsLayer
            // query, reports true as soon as the dialog is up.
            isDialogShowing = true
            // The window exists once create() has run; the transparent resource replaces the
            // default dialog frame background.
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogView)
            show()
            // Taps outside no longer close the dialog; the back key still can, because
            // setCancelable is left at its default.
            setCanceledOnTouchOutside(false)
        }
        dialogView.findViewById<ImageView>(R.id.o).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
        val ivFace = dialogView.findViewById<ImageView>(R.id.E0)
        val tvMsg = dialogView.findViewById<TextView>(R.id.V0)
        val tvSequence = dialogView.findViewById<TextView>(R.id.W0)
        val ivStar1 = dialogView.findViewById<ImageView>(R.id.F0)
        val ivStar2 = dialogView.findViewById<ImageView>(R.id.G0)
        val ivStar3 = dialogView.findViewById<ImageView>(R.id.H0)
        val ivStar4 = dialogView.findViewById<ImageView>(R.id.I0)
        val ivStar5 = dialogView.findViewById<ImageView>(R.id.J0)
        val llContent = dialogView.findViewById<LinearLayout>(R.id.K0)
        val lottieLoading = dialogView.findViewById<LottieAnimationView>(R.id.W)
        val lottieview = dialogView.findViewById<LottieAnimationView>(R.id.w0)
        dialogView.findViewById<View>(R.id.z0).apply {
            setOnClickListener {
                onNotReallyClicked(activity, dialog, it)
            }
        }
        dialogView.findViewById<View>(R.id.I).apply {
            setOnClickListener {
                onGoodRatingClicked(dialogView, activity, it)
            }
        }
        // A one-element array lets the TimerTask and its companion function share and advance one
        // counter by mutation; starting at 0 makes the first tick a no-op.
        val small_star = intArrayOf(0)
        val alpha = AlphaAnimation(1f, 0.5f).apply {
            duration = 400L
        }
        val timerTask =StarAnimationTask(activity, small_star, ivStar1, alpha, ivStar2, ivStar3, ivStar4, ivStar5)

        // Ticks start now and repeat every 300 ms: the tick at 0 ms does nothing, and the ticks at
        // 300 to 1500 ms fade stars 1 to 5 in turn. Later ticks match no branch and change nothing
        // until dismissal cancels the timer.
        timer.schedule(timerTask, Date(), 300L)

        // From 1800 ms to 2800 ms the content layout is GONE while the loading animation plays;
        // the second post brings the content back with a fade.
        Handler().postDelayed({
            showAnimationView(lottieLoading, llContent)
        }, 1800)

        Handler().postDelayed({
            fadeInLayout(llContent, lottieLoading)
        }, 2800)

        // Looked up on the dialog, not on dialogView; the submit wiring below needs btnSubmit to
        // exist, while btnBack is only used through safe calls.
        val btnSubmit = dialog.findViewById<Button>(R.id.y0)
        val btnBack = dialog.findViewById<Button>(R.id.x0)
        lottieview.setAnimation(R.raw.a)
        lottieview.playAnimation()

        // Each listener passes this, so the stage method records the chosen rating on this
        // instance, where onFeedbackOptionClicked later reads it.
        ivStar1.setOnClickListener {
            showStage1(this,btnSubmit,activity,btnBack,ivFace,tvSequence,ivStar1,ivStar2,ivStar3,ivStar4,ivStar5,tvMsg,lottieview,it)
        }
        ivStar2.setOnClickListener {
           showStage2(this,btnBack,btnSubmit,ivFace,activity,ivStar1,ivStar2,ivStar3,ivStar4,ivStar5,tvMsg,lottieview,tvSequence,it)
        }
        ivStar3.setOnClickListener {
            showStage3(btnBack,btnSubmit,ivFace,activity,ivStar1,ivStar2,ivStar3,ivStar4,ivStar5,this,tvMsg,lottieview,tvSequence,it)
        }
        ivStar4.setOnClickListener {
            showStage4(btnSubmit,activity,btnBack,ivFace,ivStar1,ivStar2,ivStar3,ivStar4,ivStar5,this,tvMsg,lottieview,tvSequence,it)
        }
        ivStar5.setOnClickListener {
            showStage5(btnBack,btnSubmit,ivFace,ivStar1,ivStar2,ivStar3,ivStar4,ivStar5,this,tvMsg,activity,lottieview,tvSequence,it)
        }

        // A submit tap before any star tap does nothing, because stage is still 0.
        btnSubmit!!.setOnClickListener {
           onFeedbackOptionClicked(this,activity,dialog,it)
        }
         if (!activity.isFinishing) {
            dialog.show()
         }
    }

    /**
     * Sets stage 1 and gives star 1 drawable W and stars 2 to 5 drawable V. Stages 2 to 5 repeat
     * this with one more W star each, plus their own face image, question text and sequence text;
     * only stage 5 changes the submit label.
     */
    fun showStage1(
        instance : Rateus_layer_filemanager,
        btnSubmit : Button?,
        activity : Activity,
        btnBack : Button?,
        ivFace : ImageView,
        tvSequence : TextView,
        ivStar1 : ImageView,
        ivStar2 : ImageView,
        ivStar3 : ImageView,
        ivStar4 : ImageView,
        ivStar5 : ImageView,
        tvQuestion : TextView,
        lottieview : LottieAnimationView,
        view : View
    ) {
       instance.stage = 1
        btnSubmit!!.text = activity.getString(R.string.a)
        btnBack?.setVisibility(View.GONE)
        btnSubmit.setVisibility(View.VISIBLE)
        ivFace.setVisibility(View.VISIBLE)
        tvSequence.setText(R.string.i0)
        ivStar1.setImageResource(R.drawable.W)
        ivStar2.setImageResource(R.drawable.V)
        ivStar3.setImageResource(R.drawable.V)
        ivStar4.setImageResource(R.drawable.V)
        ivStar5.setImageResource(R.drawable.V)
        // The question view is made visible only once a star has been chosen.
        ViewClickHelper.setVisible(tvQuestion, true)
        tvQuestion.setText(activity.getResources().getString(R.string.b));
        ivFace.setImageResource(R.drawable.h);
        lottieview.setVisibility(View.GONE)
    }
    /**
     * Same as stage 1 except stars 1 and 2 get drawable W and the face uses drawable i.
     */
    fun showStage2(
        instance : Rateus_layer_filemanager,
        btnBack: Button?,
        btnSubmit : Button?,
        ivFace: ImageView,
        activity: Activity,
        ivStar1: ImageView,
        ivStar2: ImageView,
        ivStar3: ImageView,
        ivStar4: ImageView,
        ivStar5: ImageView,
        tvQuestion: TextView,
        lottieview : LottieAnimationView,
        tvSequence: TextView,
        view : View
    ) {
       instance.stage = 2
        btnBack?.setVisibility(View.GONE)
        btnSubmit?.setVisibility(View.VISIBLE)
        ivFace.setVisibility(View.VISIBLE)
        btnSubmit!!.setText(activity.getString(R.string.a))
        ivStar1.setImageResource(R.drawable.W)
        ivStar2.setImageResource(R.drawable.W)
        ivStar3.setImageResource(R.drawable.V)
        ivStar4.setImageResource(R.drawable.V)
        ivStar5.setImageResource(R.drawable.V)
        ViewClickHelper.setVisible(tvQuestion, true)
        tvQuestion.setText(activity.getResources().getString(R.string.b))
        ivFace.setImageResource(R.drawable.i)
        lottieview.visibility = View.GONE
        tvSequence.setText(R.string.i0)
    }
    /**
     * The parameter order differs between the stage methods, and the five stars share one type, so
     * a swapped argument still compiles; match call sites by position carefully.
     */
    fun showStage3(
        btnBack: Button?,
        btnSubmit : Button?,
        ivFace: ImageView,
        activity: Activity,
        ivStar1: ImageView,
        ivStar2: ImageView,
        ivStar3: ImageView,
        ivStar4: ImageView,
        ivStar5: ImageView,
        instance: Rateus_layer_filemanager,
        tvQuestion: TextView,
        lottieview : LottieAnimationView,
        tvSequence: TextView,
        view : View
    ) {
        btnBack?.setVisibility(View.GONE)
        btnSubmit?.setVisibility(View.VISIBLE)
        ivFace.setVisibility(View.VISIBLE)
        btnSubmit!!.text = activity.getString(R.string.a)
        ivStar1.setImageResource(R.drawable.W)
        ivStar2.setImageResource(R.drawable.W)
        ivStar3.setImageResource(R.drawable.W)
        ivStar4.setImageResource(R.drawable.V)
        ivStar5.setImageResource(R.drawable.V)
        // The stage is written midway rather than first. Clicks run on the UI thread, so submit
        // cannot see a half-applied stage.
        instance.stage = 3
        ViewClickHelper.setVisible(tvQuestion, true)
        tvQuestion.setText(activity.getString(R.string.s))
        ivFace.setImageResource(R.drawable.j)
        lottieview.setVisibility(View.GONE)
        tvSequence.setText(R.string.i0)
    }
    /**
     * Stage 4 uses its own question string c and sequence text Y, unlike stages 1 to 3.
     */
    fun showStage4(
        btnSubmit : Button?,
        activity: Activity,
        btnBack: Button?,
        ivFace: ImageView,
        ivStar1: ImageView,
        ivStar2: ImageView,
        ivStar3: ImageView,
        ivStar4: ImageView,
        ivStar5: ImageView,
        instance: Rateus_layer_filemanager,
        tvQuestion: TextView,
        lottieview: LottieAnimationView,
        tvSequence: TextView,
        view : View
    ) {
        btnSubmit!!.text = activity.getString(R.string.a)
        btnBack?.setVisibility(View.GONE)
        btnSubmit.setVisibility(View.VISIBLE)
        ivFace.setVisibility(View.VISIBLE)
        ivStar1.setImageResource(R.drawable.W)
        ivStar2.setImageResource(R.drawable.W)
        ivStar3.setImageResource(R.drawable.W)
        ivStar4.setImageResource(R.drawable.W)
        ivStar5.setImageResource(R.drawable.V)
        instance.stage = 4
        ivFace.setImageResource(R.drawable.k)
        ViewClickHelper.setVisible(tvQuestion, true)
        tvQuestion.setText(activity.getResources().getString(R.string.c))
        lottieview.visibility = View.GONE
        tvSequence.setText(R.string.Y)
    }
    /**
     * The only stage that relabels submit (string F0); this matches the store route taken for
     * stage 5 in onFeedbackOptionClicked.
     */
    fun showStage5(
        btnBack: Button?,
        btnSubmit: Button?,
        ivFace: ImageView,
        ivStar1: ImageView,
        ivStar2: ImageView,
        ivStar3: ImageView,
        ivStar4: ImageView,
        ivStar5: ImageView,
        instance: Rateus_layer_filemanager,
        tvQuestion: TextView,
        activity: Activity,
        lottieview: LottieAnimationView,
        tvSequence: TextView,
        view : View
    ) {
        btnBack?.setVisibility(View.GONE)
        btnSubmit?.setVisibility(View.VISIBLE)
        ivFace.setVisibility(View.VISIBLE)
        ivStar1.setImageResource(R.drawable.W)
        ivStar2.setImageResource(R.drawable.W)
        ivStar3.setImageResource(R.drawable.W)
        ivStar4.setImageResource(R.drawable.W)
        ivStar5.setImageResource(R.drawable.W)
        instance.stage = 5
        ivFace.setImageResource(R.drawable.l)
        ViewClickHelper.setVisible(tvQuestion, true)
        tvQuestion.setText(activity.getString(R.string.V0))
        btnSubmit!!.setText(activity.getString(R.string.F0))
        lottieview.setVisibility(View.GONE)
        tvSequence.setText(R.string.R0)
    }
    /**
     * Routes by stage: 0 ignores the tap; 1 to 4 open NewFeedbackActivity, dismiss and log; any
     * other value, in practice 5, goes to the store page. For example, tapping star 3 and then
     * submit opens the feedback screen.
     */
    fun onFeedbackOptionClicked(instance : Rateus_layer_filemanager,activity: Activity,dialog : AlertDialog,view : View) {
        try {
            when (instance.stage) {
                0 -> return
                in 1..4 -> {
                    val intent = Intent(activity, NewFeedbackActivity::class.java)
                    activity.startActivity(intent)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    AnalyticsLogger.logEvent(activity, "rating_feedback", "rating_feedback", "rating_feedback");
                }
                else -> {
                    // Dismissed before the store intent is started, so the dialog is already
                    // closing if the launch throws into the fallback below.
                    dialog.dismiss()
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())
                        )
                    )
                    // Value 2 makes showRateUsLayerCallCount skip the counter-triggered prompt on
                    // later calls.
                    LongPrefs.putLong("not_really",  2L)
                    AnalyticsLogger.logEvent(activity, "rating_play_store", "rating_play_store", "rating_play_store");
                }
            }

        } catch (e: Exception) {
            // Any exception above, including a failed feedback launch for stages 1 to 4, falls
            // back to opening the store page and also sets not_really to 2; a second failure is
            // silently dropped.
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())
                    )
                )
                LongPrefs.putLong("not_really",  2L)
                AnalyticsLogger.logEvent(activity, "rating_play_store", "rating_play_store", "rating_play_store");

            } catch (_: Exception) {
            }
        }
    }
    /**
     * On the first ever tap (preference 0) it records 1 and just closes. On any later tap (1 or 2)
     * it opens the feedback screen and stores 2, which ends the counter-triggered prompts.
     */
    fun onNotReallyClicked(activity: Activity,dialog: AlertDialog,view : View) {
        CoroutineScope(Dispatchers.IO).launch {
            // A failed read yields 0, so it is treated as a first tap.
            val click : Long = runCatching { LongPrefs.getLong("not_really",  0L) }.getOrNull() ?: 0
            AnalyticsLogger.logEvent(activity, "rating_not_really", "rating_not_really", "rating_not_really")
            if (click == 0L) {
                LongPrefs.putLong("not_really", 1L)
                try {
                    dialog.dismiss()
                } catch (ignored: Throwable) {
                }
            } else {
                try {
                    val i = Intent(activity, NewFeedbackActivity::class.java)
                    activity.startActivity(i)
                    dialog.dismiss()
                    LongPrefs.putLong("not_really", 2L)
                } catch (e: Throwable) {
                }
            }
        }
    }
    /**
     * Only swaps which of the two answer views is visible and logs; the dialog stays open.
     */
    fun onGoodRatingClicked(dialogView: View,activity: Activity, view: View) {
        val btnGoodRatingYes: View = dialogView.findViewById(R.id.i)
        ViewClickHelper.setVisible(btnGoodRatingYes, true)
        val btnGoodRatingNo: View = dialogView.findViewById(R.id.F)
        ViewClickHelper.setVisible(btnGoodRatingNo, false)
        AnalyticsLogger.logEvent(activity, "rating_good", "rating_good", "rating_good")
    }
    /**
     * Called by the 1800 ms post; it hides the content and plays raw animation b in its place.
     */
    fun showAnimationView( animationView: LottieAnimationView, contentLayout: LinearLayout) {
        animationView.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        animationView.setAnimation(R.raw.b)
        animationView.playAnimation()
  }
    /**
     * Called by the 2800 ms post; the 0.5 to 1.0 fade starts from half opacity, not from fully
     * hidden.
     */
    fun fadeInLayout(contentLayout: LinearLayout, animationView: LottieAnimationView) {
        val fadeInAnimation: Animation = AlphaAnimation(0.5f, 1.0f)
        fadeInAnimation.duration = 400 // Adjust duration as needed
        contentLayout.visibility = View.VISIBLE
        contentLayout.startAnimation(fadeInAnimation)
        animationView.visibility = View.GONE
    }
    /**
     * Runs on the Timer's background thread. It skips ticks once the activity is no longer alive
     * and posts the star change to the UI thread, because views may only be touched there.
     */
    private class StarAnimationTask(
        private val activity: Activity,
        private val small_star: IntArray,
        private val ivStar1: ImageView,
        private val alpha: AlphaAnimation,
        private val ivStar2: ImageView,
        private val ivStar3: ImageView,
        private val ivStar4: ImageView,
        private val ivStar5: ImageView
    ) : java.util.TimerTask() {
        override fun run() {
            if (!RemoteConfigUtils.isActivityAlive(activity)) return
            activity.runOnUiThread {
                animateStar(
                    small_star,
                    ivStar1,
                    alpha,
                    ivStar2,
                    ivStar3,
                    ivStar4,
                    ivStar5
                )
            }
        }
        companion object {
            private fun animateStar(
                small_star: IntArray,
                ivStar1: ImageView,
                alpha: AlphaAnimation,
                ivStar2: ImageView,
                ivStar3: ImageView,
                ivStar4: ImageView,
                ivStar5: ImageView
            ) {
                // Values 1 to 5 pick the star of that number; 0 and anything above 5 match no
                // branch but still increment below.
                when (small_star[0]) {
                    0 -> {}
                    1 -> {
                        ivStar1.setImageResource(R.drawable.V)
                        ivStar1.startAnimation(alpha)
                    }
                    2 -> {
                        ivStar2.setImageResource(R.drawable.V)
                        ivStar2.startAnimation(alpha)
                    }
                    3 -> {
                        ivStar3.setImageResource(R.drawable.V)
                        ivStar3.startAnimation(alpha)
                    }
                    4 -> {
                        ivStar4.setImageResource(R.drawable.V)
                        ivStar4.startAnimation(alpha)
                    }
                    5 -> {
                        ivStar5.setImageResource(R.drawable.V)
                        ivStar5.startAnimation(alpha)
                    }
                }

                // The counter is only touched inside the UI-thread runnable, so ticks apply in
                // order.
                small_star[0]++
            }
        }
    }

    /**
     * State here is shared by every instance in the process, so isDialogShowing reflects whichever
     * rating dialog is currently open.
     */
    companion object {
        private var isDialogShowing = false
        private val feedbackEmail = "feedback@support.example"
        /**
         * Runs when the companion is first loaded and lets FirstAdPremiumDialog ask whether a
         * rating dialog is visible; a failure to register is ignored.
         */
        init {
            try {
                FirstAdPremiumDialog.setEligibilityCheck { isDialogVisible() }
            } catch (e: Throwable) {
            }
        }

        /**
         * Every condition must hold before any counting happens, so calls made while offline or
         * while another dialog is up do not advance the counters. The work runs in lifecycleScope
         * and stops with the activity.
         */
        fun showRateUsLayer(activity : AppCompatActivity) {
            if (isNetworkAvailable(activity) && !FirstAdPremiumDialog.isDialogShowing() && !checkDialogVisible() && !AdConfig.shouldSkipPrompt(0L)){
                activity.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        showRateUsLayerCallCount(activity,"RATE_US_CALL_COUNT_NEW")
                    }
                }
            }
        }
        /**
         * counter is the stored count plus 1, and it is saved only while it stays below the last
         * index + 5. For indexes [3, 7, 12] the cap is 17: stored 15 saves 16, but stored 16 gives
         * 17, which is not saved, so every later call computes 17. With null or empty indexes the
         * cap is 0 and nothing is saved.
         */
        private suspend fun showRateUsLayerCallCount(instance: AppCompatActivity,whichCount: String) {
            try {
                val not_really_click = runCatching { LongPrefs.getLong("not_really",0L) }.getOrNull() ?: 0L
                val rateusArea = RemoteConfigUtils.getRateUsIndexes(instance)
                val rateusCurrentPrefs = PrefsIntStore.getInt(instance, whichCount, 0)
                val counter = rateusCurrentPrefs + 1
                val rateusCounter = if (rateusArea != null && rateusArea.isNotEmpty() && rateusArea[rateusArea.size - 1] != null) {
                    rateusArea[rateusArea.size - 1]!! + 5
                } else {
                    0
                }
                if (rateusCounter > counter) {
                    PrefsIntStore.putInt(instance,whichCount,counter)
                }
                // Arrays.binarySearch only finds the value if the remote indexes are in ascending
                // order. With [3, 7, 12] and counter 7, a prompt shows unless not_really is 2.
                if (rateusArea != null && Arrays.binarySearch(rateusArea, counter) >= 0 && not_really_click != 2L) {
                        if (RemoteConfigUtils.isShowReviewDialogEnabled(instance)) {
                            withContext(Dispatchers.Main) {
                                requestReviewFlow(instance)
                            }
                        } else {
                            // Show the Rate Us dialog
                            withContext(Dispatchers.Main) {
                                showRateUsIfOnline(instance)
                            }
                        }
                        // Returning here means the offer counter is not advanced on a call that
                        // showed a rating prompt.
                        return
                    }
                // This counter has no cap and advances on every call that reaches this point. A
                // remote value of " 2, 5" parses to [2, 5] and shows the offer on the 2nd and 5th
                // such calls, only for non-premium users.
                val christmasOfferArea = RemoteConfigUtils.getXmasOfferShowCounts()
                val integerChristmasOfferArea = parseIntArray(christmasOfferArea)
                val christmasOfferCurrentPrefs = PrefsIntStore.getInt(instance, "OFFER_SHOW_KEY", 0)
                val newChristmasOfferCurrentPrefsValue = christmasOfferCurrentPrefs + 1
                PrefsIntStore.putInt(instance, "OFFER_SHOW_KEY", newChristmasOfferCurrentPrefsValue)
                if (containsValue(integerChristmasOfferArea, newChristmasOfferCurrentPrefsValue)) {
                    if (!AppUtils.isPremiumUser()) {
                        withContext(Dispatchers.Main) {
                            ChristmasOfferDialogManager.show(instance)
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
        /**
         * The review flow launches only after the request task succeeds; both result listeners are
         * empty, so failures and the outcome are not observed.
         */
        fun requestReviewFlow(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = task.result
                    if (result != null) {
                        val flow = manager.launchReviewFlow(activity, result)
                        flow.addOnCompleteListener {
                        }
                        flow.addOnFailureListener { e: Exception ->
                        }
                    }
                }
            }
        }
        /**
         * Network is checked again at show time. Both branches return false, and the caller
         * ignores the result.
         */
        private fun showRateUsIfOnline(activity: Activity): Boolean {
            if (!isNetworkAvailable(activity.applicationContext)) {
                Toast.makeText(activity, "Device is offline", Toast.LENGTH_SHORT).show()
                return false
            }
            Rateus_layer_filemanager(activity).showRateUsDialog(activity)
            return false
        }

        private fun isDialogVisible(): Boolean {
            return isDialogShowing
        }
        /**
         * A null context counts as online; otherwise the active network must exist and report
         * connected.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context != null) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo

                // Check if the network info is not null and if it is connected to the internet
                return networkInfo != null && networkInfo.isConnected
            }

            return true
        }
        /**
         * Returns the fixed companion constant.
         */
        fun getContactEmail(): String {
            return feedbackEmail
        }
        fun checkDialogVisible(): Boolean {
            return isDialogVisible()
        }
        /**
         * A linear scan, so unlike the binarySearch above it works on unsorted offer lists.
         */
        fun containsValue(arr: IntArray, value: Int): Boolean {
            for (num in arr) {
                if (num == value) {
                    return true // value found
                }
            }
            return false // value not found
        }
        /**
         * Splits on commas, trims each part and drops anything that is not an int; for example "1,
         * x ,4" gives [1, 4]. Null, blank or all-invalid input gives an empty array, which matches
         * no count.
         */
        fun parseIntArray(value: String?): IntArray {
            try {
                if (value.isNullOrBlank()) return IntArray(0)
                val parts = value.split(",").map { it.trim() }
                val nums = ArrayList<Int>()
                for (p in parts) {
                    val iNum = p.toIntOrNull()
                    if (iNum != null) nums.add(iNum)
                }
                return if (nums.isNotEmpty()) nums.toIntArray() else IntArray(0)
            } catch (_: Throwable) {
                return IntArray(0)
            }
        }
    }
}

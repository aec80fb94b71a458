/*
 * Shows a splash screen that logs an open event and has its view model create a folder once the
 * view exists. A PlayerController command schedules a two-second delay, after which the next
 * screen is chosen by storage permission: with it, the dashboard starts and the splash finishes.
 */
package com.torvefen.docskanner.ui.splash

import activities.BaseActivity
import activities.PlayerController
import app.storage.permission.StorageSetupViewModel
import app.core.AnalyticsLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.torvefen.docskanner.ui.dashboard.DashboardActivity
import com.simplemobiletools.commons.ThemeUtils
import databinding.CalculatorBinding
import navigation.Command
import navigation.Route
import startup.StartManager

class SplashActivity : BaseActivity<CalculatorBinding, StorageSetupViewModel>() {

    lateinit var startManager: StartManager

    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CalculatorBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<StorageSetupViewModel>()

    companion object {
        // Takes the activity as a parameter because companion members have no instance, and
        // reaches its viewModel and open methods through it.
        private fun openNextScreen(activity: SplashActivity) {
            if (activity.viewModel.hasStoragePermission())
                activity.openDashboard()
            else {
                activity.openOnboarding()
            }
        }
    }

    fun openOnboarding() {
    }

    fun openDashboard() {
        startActivity(DashboardActivity.createIntent(this))
        finish()
    }

    override fun onCommand(command: Command) {
        super.onCommand(command)
        when (command) {
            is PlayerController -> scheduleNavigation()
        }

    }

    fun scheduleNavigation() {
        // Posts to the main looper, so openNextScreen runs on the UI thread 2000 ms after each
        // call, and every PlayerController command schedules its own run.
        Handler(Looper.getMainLooper()).postDelayed({ openNextScreen(this) }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it precedes any base-class setup.
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent(
            this,
            "splash_screen",
            "category",
            "opened"
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        viewModel.createFolder()
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)
    }
}

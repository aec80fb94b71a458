/*
 * After a one-second delay, decides where the app opens: if storage access is granted, a saved
 * password sends the user to CalculatorActivity and a missing one to WelcomeActivity; if not,
 * PermissionActivity is launched and its result feeds the same decision. A second route polls a
 * 204 endpoint and, once online, reads a password from the Firebase "passwords" node under
 * userKey, caches it with HiderUtils and routes the same way. Every launch runs on MainScope, so
 * coroutine bodies resume on the main thread. Storage access is always settled before the saved
 * password is read.
 */
package com.beldarex.hiderx.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.simplemobiletools.filemanager.pro.PermissionActivity
import com.example.resources.ThemeUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements CoroutineScope by handing out MainScope's context, so bare launch calls in this class
 * run on the main dispatcher.
 */
class HiderxSplashScreen : AppCompatActivity(), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, and a
     * property initializer runs during construction, so the launcher is ready before onCreate.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPermissionResult(result)
        }

    /** -------------------------
     * CONTEXT WRAPPER
     * ---------------------------*/
    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper is applied before super, so every resource lookup from this activity
        // uses the wrapped context.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    var dialog: AlertDialog? = null

    /** -------------------------
     * FIELDS
     * ---------------------------*/
    private var userKey: String = ""
    private var password: String? = ""
    /**
     * fromPause and comingFrom are copied from the launching intent only when no password is
     * saved, then forwarded to WelcomeActivity.
     */
    private var fromPause: Boolean? = false
    private var comingFrom: String? = ""

    private var handler: Handler? = null
    /**
     * Connectivity polling re-posts this runnable through toggleRunnable until a probe succeeds.
     */
    private val runnable = Runnable { checkConnectivity() }
    private val splashHandler = Handler(Looper.getMainLooper())
    private val initialCheckRunnable = Runnable { initialCheck() }

    /** -------------------------
     * LIFECYCLE
     * ---------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hiderx_splash_screen)

        // The first check runs one second after the layout is shown.
        splashHandler.postDelayed(initialCheckRunnable, 1000)
    }

    override fun onDestroy() {
        // Dropping the pending callback keeps initialCheck from starting activities after this one
        // is destroyed.
        splashHandler.removeCallbacks(initialCheckRunnable)
        super.onDestroy()
    }

    /** -------------------------
     * 2) Storage Permission Check
     * ---------------------------*/
    private fun hasStoragePermission(): Boolean {
        // From API 30 (Android 11), all-files access is required. Below that, both the read and
        // the write runtime permissions must be granted, and one alone returns false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        val intent = Intent(this, PermissionActivity::class.java)
        // The outcome comes back through permissionLauncher into onPermissionResult.
        intent.putExtra("STORAGE_PERMISSION", true)
        permissionLauncher.launch(intent)
    }

    /** -------------------------
     * 3) INITIAL / ROOT FLOW
     * ---------------------------*/
    fun initialCheck() {
        if (hasStoragePermission()) {
            password = HiderUtils.getString(this, "PASS_WORD")
            // TextUtils.isEmpty is true for both null and "", so either value counts as no
            // password.
            if (TextUtils.isEmpty(password)) {
                // These extras are read only when no password has been set.
                fromPause = intent?.getBooleanExtra("FROM_PAUSE", false)
                comingFrom = intent?.getStringExtra("COMING_FROM")
                welcomeOrSetUpScreen()
            } else {
                startCalculator()
            }
        } else {
            requestStoragePermission()
        }
    }

    private fun checkConnectivity() {
        launch {

            // An empty 204 response means the device is online
            val hasInternet = async(Dispatchers.Default) {
                try {
                    val url = URL("http://clients3.google.com/generate_204")
                    val connection =
                        url.openConnection() as HttpURLConnection
                    // A 204 with contentLength 0 gives true. A 200 HTML page, or a length of -1
                    // when unknown, gives false.
                    connection.responseCode == 204 && connection.contentLength == 0
                } catch (e: IOException) {
                    false
                }
            }.await()

            if (hasInternet) {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                    dialog = null
                }
                fetchPasswords()
                toggleRunnable(false)
            } else {
                toggleRunnable(true)
            }
        }
    }

    private fun onPermissionResult(result: ActivityResult) {
        // RESULT_OK repeats initialCheck's routing. Any other code closes the splash screen.
        if (result.resultCode == RESULT_OK) {
            password = HiderUtils.getString(this, "PASS_WORD")
            if (TextUtils.isEmpty(password)) {
                fromPause = intent?.getBooleanExtra("FROM_PAUSE", false)
                comingFrom = intent?.getStringExtra("COMING_FROM")
                welcomeOrSetUpScreen()
            } else {
                startCalculator()
            }
        } else {
            finish()
        }
    }

    /** -------------------------
     * 4) SCREEN TRANSITION
     * ---------------------------*/
    fun welcomeOrSetUpScreen() {
        launch {
            // Runs the screen switch on the main thread, as startActivity and the transition call
            // require.
            withContext(Dispatchers.Main) {
                val intent = Intent(this@HiderxSplashScreen, WelcomeActivity::class.java)
                intent.putExtra("FROM_PAUSE", fromPause)
                // Kotlin's toString on a null String? returns "null", so a missing comingFrom is
                // sent as that text.
                intent.putExtra("COMING_FROM", getComingFrom().toString())
                startActivity(intent)
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                // finish removes the splash screen from the back stack, so Back does not return to
                // it.
                finish()
            }
        }
    }

    /** -------------------------
     * 5) MAIN APP FLOW
     * ---------------------------*/
    private fun startCalculator() {
        launch {
            withContext(Dispatchers.Main) {
                val intent = Intent(this@HiderxSplashScreen, CalculatorActivity::class.java)
                intent.putExtra("SET_PASS_WORD_EXTRA", true);
                startActivity(intent)
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                finish()
            }
        }
    }

    /** -------------------------
     * 6) FIREBASE
     * ---------------------------*/
    fun getComingFrom(): String? = comingFrom

    fun fetchPasswords() {
        val database = FirebaseDatabase.getInstance()
        val ref = database.getReference("passwords")

        // With no userKey there is nothing to look up, so the user goes to the welcome flow.
        if (userKey.isEmpty()) {
            welcomeOrSetUpScreen()
            return
        }

        // get() is a one-shot read of passwords/userKey. An absent node routes to the welcome
        // screen.
        ref.child(userKey).get().addOnSuccessListener { userSnap ->
            if (userSnap.exists()) {
                onPasswordValue(userSnap)
            } else {
                welcomeOrSetUpScreen()
            }
        }
    }

    private fun onPasswordValue(snapshot: DataSnapshot) {
        // The first child's value becomes the password. For example, passwords/<userKey> = {"a":
        // "1234"} gives "1234".
        val childSnapshot = snapshot.children.elementAt(0)
        password = childSnapshot.value?.toString()

        if (TextUtils.isEmpty(password)) {
            welcomeOrSetUpScreen()
        } else {
            // Caching the password locally lets the next initialCheck go straight to the
            // calculator without a network lookup.
            HiderUtils.saveString(this, "PASS_WORD", password)
            startCalculator()
        }
    }

    /**
     * Both branches use the safe call, so when handler is null, neither scheduling nor cancelling
     * happens.
     */
    fun toggleRunnable(runAgain: Boolean) {
        if (runAgain) {
            handler?.postDelayed(runnable, 1000)
        } else {
            handler?.removeCallbacks(runnable)
        }
    }
}

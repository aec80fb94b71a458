/*
 * Hosts the cloud storage screens in one fragment container. It switches between them by the
 * Screen enum and keeps the toolbar title, search box and ad area in step with the fragment shown.
 * Navigation goes through showScreen, which may first detour to a PIN lock screen, then through
 * replaceFragment, which commits the transaction and records currentScreen; after pops, the
 * back-stack listener re-derives currentScreen from the visible fragment. Account and settings
 * managers are created in onCreate, so nothing that reads them may run earlier. Ads are reached
 * only through a process-wide AdProvider; when none is set, every ad call does nothing or
 * completes at once.
 */
package com.ixrovel.cloudstorage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixrovel.cloudstorage.databinding.ActivityCloudStorageBinding
import cloudstorage.ui.CloudFile
import cloudstorage.ui.CloudStorageFragment
import cloudstorage.ui.ConfirmDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.launch

class CloudStorageActivity : LocaleActivity() {

    /**
     * Each value maps to one fragment class in fragmentFor and back in screenOf. Its name is also
     * used as the fragment tag and the back-stack entry name, so renaming a value changes those
     * tags.
     */
    enum class Screen {
        EMPTY,
        CHOOSE_PROVIDER,
        CONNECTION_DETAILS,
        SIGN_IN_INFO,
        SUCCESS,
        CONNECTED_MAIN,
        MANAGE_ACCOUNTS,
        FILES_LIST,
        SETTINGS,
        LOCK,
    }

    /**
     * The host app installs this contract with setAdProvider. The activity calls it only through
     * null checks, so leaving it unset disables ads rather than failing.
     */
    interface AdProvider {
        fun loadInterstitial(activity: Activity)
        fun loadBannerAd(activity: Activity, adContainer: FrameLayout)
        fun logEvent(action: String)
        fun showInterstitial(activity: Activity, onAdClosed: () -> Unit)
        fun loadCollapsibleBannerAd(activity: Activity, adContainer: FrameLayout, position: String, function: ((Boolean) -> Unit)?)
        fun loadNativeAd(activity: Activity, adContainer: FrameLayout)
        suspend fun isCollapsibleBannerAdEnabled(context: Context): Boolean
    }

    /**
     * Null-safe front for adProvider. Callers that wait on a callback still get it when no
     * provider is set: false for the collapsible banner, and an immediate onClosed for the
     * interstitial. Flows such as finishing after back are therefore never stalled.
     */
    object AdManager {
        fun loadBanner(activity: Activity, container: FrameLayout) {
            adProvider?.loadBannerAd(activity, container)
        }

        fun loadBanner(activity: Activity, container: FrameLayout, position: String, onLoaded: ((Boolean) -> Unit)?) {
            // Read once into a local because adProvider is volatile and could change between the
            // null check and the call.
            val provider = adProvider
            if (provider == null) onLoaded?.invoke(false) else provider.loadCollapsibleBannerAd(activity, container, position, onLoaded)
        }

        fun showNativeAd(activity: Activity, container: FrameLayout) {
            adProvider?.loadNativeAd(activity, container)
        }

        /**
         * Answers false when no provider is installed.
         */
        suspend fun shouldShowAds(context: Context): Boolean =
            adProvider?.isCollapsibleBannerAdEnabled(context) ?: false

        fun showInterstitial(activity: Activity, onClosed: () -> Unit) {
            val provider = adProvider
            if (provider == null) onClosed() else provider.showInterstitial(activity, onClosed)
        }
    }

    /**
     * These are assigned in onCreate; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cloudAccountManager: CloudAccountManager
        private set
    lateinit var settingsManager: CloudSettingsManager
        private set
    lateinit var binding: ActivityCloudStorageBinding
        private set

    /**
     * Shared with the file screens. It is cleared when a folder or an account is opened, and
     * through the callback handed to the file list's back handling, so a selection does not carry
     * across folders.
     */
    val selectedFiles: MutableList<CloudFile> = mutableListOf()
    /**
     * Used as the toolbar fallback title. updateTitle sets it to a connection name, while
     * showAccountDetails may set it to an email.
     */
    var activeAccountName: String? = null
    private var currentScreen: Screen? = null
    /**
     * The screen the lock intercepted. resetSecurityLock reads and clears it, and outside callers
     * reach it through the accessors.
     */
    private var pendingScreen: Screen? = null
    private var rootFolderName: String? = null
    /**
     * Set by setAccountInfo before sign-in and applied in onAccountSignedIn only when not blank.
     */
    private var pendingAccountName: String = ""
    private var pendingAccountDesc: String = ""
    /**
     * Once true, it stays true for this activity instance; only a new instance starts locked.
     */
    private var unlocked = false
    /**
     * Holds the callback for the one confirm dialog in flight. A second showConfirmDialog replaces
     * it, and it is not saved across recreation.
     */
    private var pendingConfirmAction: (() -> Unit)? = null

    /**
     * Constructed together with the activity, so its activity-result registration happens before
     * the activity starts, as the result API requires.
     */
    private val uploadManager = CloudUploadManager(this)

    private val viewModel: CloudStorageViewModel by lazy {
        ViewModelProvider(this)[CloudStorageViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cloudAccountManager = CloudAccountManager(applicationContext)
        settingsManager = CloudSettingsManager(applicationContext)
        binding = ActivityCloudStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Routed through the dispatcher so the toolbar button runs the same handleBack logic as
        // system back.
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.menuButton.setOnClickListener { showAccountMenu() }
        // The typed text filters only when the file list is the visible fragment; on other screens
        // it is ignored.
        binding.searchInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) {
                (supportFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment)?.filter(s?.toString().orEmpty())
            }
        })
        // Pops do not pass through replaceFragment, so currentScreen is recovered from whatever
        // fragment now sits in the container.
        supportFragmentManager.addOnBackStackChangedListener {
            currentScreen = screenOf(supportFragmentManager.findFragmentById(R.id.fragment_container))
            showToolbarActions()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })
        adProvider?.loadInterstitial(this)
        AdManager.loadBanner(this, binding.adContainer)
        // Only a fresh start chooses the first screen; after recreation, the fragment manager
        // restores the previous one.
        if (savedInstanceState == null) {
            // A coroutine is needed because showInitialScreen suspends to read the account list.
            lifecycleScope.launch {
                loadActiveAccountTitle(this@CloudStorageActivity)
                showInitialScreen(false)
            }
        } else if (pendingConfirmAction == null) {
            supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().forEach { it.dismiss() }
        }
    }

    /**
     * Exposed to Java callers under the name requireViewModel.
     */
    @JvmName("requireViewModel")
    fun getViewModel(): CloudStorageViewModel = viewModel

    fun getUploadManager(): CloudUploadManager = uploadManager

    var selectionActive = false
        private set
    var allFilesSelected = false
        private set

    var gridMode = false
        private set

    fun onGridModeChanged(enabled: Boolean) {
        gridMode = enabled
    }

    /**
     * allFilesSelected is forced false outside selection mode, so (false, true) stores false.
     */
    fun onSelectionModeChanged(inSelection: Boolean, allSelected: Boolean) {
        selectionActive = inSelection
        allFilesSelected = inSelection && allSelected
    }

    /**
     * Suppressed on the lock screen, and does nothing when there is no active account.
     */
    private fun showAccountMenu() {
        if (currentScreen == Screen.LOCK) return
        lifecycleScope.launch {
            val account = cloudAccountManager.getActiveAccount() ?: return@launch
            showDialogFragment(DriveMenuBottomSheetFragment.newInstance(account), "drive_menu")
        }
    }

    /**
     * Search is shown only on the file list. Leaving that screen empties the query so it does not
     * carry over to the next visit.
     */
    private fun showToolbarActions() {
        val files = currentScreen == Screen.FILES_LIST
        binding.searchInput.visibility = if (files) View.VISIBLE else View.GONE
        if (!files) binding.searchInput.text.clear()
    }

    fun showFileOptions(file: CloudFile) = showDialogFragment(FileMenuBottomSheetFragment.newInstance(file), "file_menu")

    fun getCurrentScreen(): Screen? = currentScreen

    fun getPendingScreen(): Screen? = pendingScreen

    fun setPendingScreen(screen: Screen?) {
        pendingScreen = screen
    }

    fun getRootFolderName(): String? = rootFolderName

    /**
     * The toolbar changes only when the file list is current; otherwise replaceFragment picks up
     * the stored name later.
     */
    fun setRootFolderName(name: String?) {
        rootFolderName = name
        if (currentScreen == Screen.FILES_LIST && name != null) setToolbarTitle(name)
    }

    fun setAdsHidden(hidden: Boolean) {
        binding.adContainer.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun logEvent(action: String) {
        adProvider?.logEvent(action)
    }

    /**
     * Stored as well as shown, so later replaceFragment calls fall back to it.
     */
    fun updateTitle(title: String) {
        activeAccountName = title
        setToolbarTitle(title)
    }

    fun setToolbarTitle(title: String) {
        binding.titleText.text = title
    }

    fun onFolderOpened() {
        selectedFiles.clear()
    }

    /**
     * Drops the action rather than queuing it when the activity is ending or has saved its state,
     * because fragment commits then would throw.
     */
    fun runNavigationAction(action: () -> Unit) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        action()
    }

    fun setAccountInfo(name: String, desc: String) {
        pendingAccountName = name
        pendingAccountDesc = desc
    }

    suspend fun hasConnectedAccount(): Boolean = cloudAccountManager.getAccounts().isNotEmpty()

    suspend fun showInitialScreen(addToBackStack: Boolean = false) {
        val target = if (hasConnectedAccount()) Screen.CONNECTED_MAIN else Screen.EMPTY
        showScreen(target, addToBackStack)
    }

    /**
     * Both of these always add to the back stack; call showScreen directly to replace without an
     * entry.
     */
    fun navigateTo(screen: Screen) = showScreen(screen, true)

    fun openScreen(screen: Screen) = showScreen(screen, true)

    /**
     * Screens in LOCKED_SCREENS need unlocked. The settings check suspends, so it runs in a
     * coroutine and this call returns at once. If the lock is on and a PIN exists, the target is
     * parked in pendingScreen and LOCK is shown. Otherwise unlocked is set and showScreen
     * re-enters, now passing the gate. Example: showScreen(FILES_LIST) with the lock off sets
     * unlocked, then the inner call reaches replaceFragment.
     */
    fun showScreen(screen: Screen, addToBackStack: Boolean = true) {
        if (isFinishing || isDestroyed) return
        // Leaving the lock screen through this method counts as having passed it, and unlocked
        // then stays set.
        if (currentScreen == Screen.LOCK) unlocked = true
        if (screen in LOCKED_SCREENS && !unlocked) {
            lifecycleScope.launch {
                if (settingsManager.isSecurityLockEnabled() && settingsManager.getSecurityPin() != null) {
                    pendingScreen = screen
                    replaceFragment(Screen.LOCK, CloudLockFragment(), addToBackStack)
                } else {
                    unlocked = true
                    showScreen(screen, addToBackStack)
                }
            }
            return
        }
        // signIn starts before the fragment is committed; its coroutine may replace this screen
        // with SUCCESS once the account is stored.
        if (screen == Screen.SIGN_IN_INFO) signIn()
        replaceFragment(screen, fragmentFor(screen), addToBackStack)
    }

    /**
     * Skipped entirely once state is saved, leaving currentScreen unchanged. currentScreen is set
     * here because the back-stack listener does not fire for transactions that skip
     * addToBackStack.
     */
    private fun replaceFragment(screen: Screen, fragment: Fragment, addToBackStack: Boolean) {
        if (supportFragmentManager.isStateSaved) return
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, screen.name)
        if (addToBackStack) transaction.addToBackStack(screen.name)
        transaction.commit()
        currentScreen = screen
        showToolbarActions()
        // For FILES_LIST, the folder name wins, then the account title, then the provider string.
        // Example: rootFolderName null and activeAccountName "Work" gives "Work". Other screens
        // skip the folder name.
        binding.titleText.text = when (screen) {
            Screen.FILES_LIST -> rootFolderName ?: activeAccountName ?: getString(R.string.provider_google_drive)
            else -> activeAccountName ?: getString(R.string.provider_google_drive)
        }
    }

    /**
     * Returns a fresh fragment on each call and must stay the inverse of screenOf, so the
     * back-stack listener recovers the same Screen.
     */
    private fun fragmentFor(screen: Screen): Fragment = when (screen) {
        Screen.EMPTY -> AddCloudStorageFragment()
        Screen.CHOOSE_PROVIDER -> GoogleDriveEntryFragment()
        Screen.CONNECTION_DETAILS -> CloudAccountFormFragment()
        Screen.SIGN_IN_INFO -> CloudStorageFragment()
        Screen.SUCCESS -> CloudSuccessFragment()
        Screen.CONNECTED_MAIN -> CloudConnectedFragment()
        Screen.MANAGE_ACCOUNTS -> ManageCloudAccountsFragment()
        Screen.FILES_LIST -> DriveFilesFragment()
        Screen.SETTINGS -> CloudSettingsFragment()
        Screen.LOCK -> CloudLockFragment()
    }

    /**
     * Returns null when the container is empty or holds a fragment not listed here.
     */
    private fun screenOf(fragment: Fragment?): Screen? = when (fragment) {
        is AddCloudStorageFragment -> Screen.EMPTY
        is GoogleDriveEntryFragment -> Screen.CHOOSE_PROVIDER
        is CloudAccountFormFragment -> Screen.CONNECTION_DETAILS
        is CloudStorageFragment -> Screen.SIGN_IN_INFO
        is CloudSuccessFragment -> Screen.SUCCESS
        is CloudConnectedFragment -> Screen.CONNECTED_MAIN
        is ManageCloudAccountsFragment -> Screen.MANAGE_ACCOUNTS
        is DriveFilesFragment -> Screen.FILES_LIST
        is CloudSettingsFragment -> Screen.SETTINGS
        is CloudLockFragment -> Screen.LOCK
        else -> null
    }

    /**
     * Reads the account Google Sign-In last cached on the device and does not start an interactive
     * sign-in. A missing or blank email shows a toast and leaves the current screen in place.
     */
    private fun signIn() {
        val account = GoogleSignIn.getLastSignedInAccount(this)?.email
        lifecycleScope.launch {
            if (account.isNullOrBlank()) {
                Toast.makeText(this@CloudStorageActivity, R.string.sign_in_required, Toast.LENGTH_SHORT).show()
                return@launch
            }
            onAccountSignedIn(account)
        }
    }

    /**
     * The account is added and made active before names are applied to it, and the title reads the
     * connection name only after any rename. Blank pending values are skipped, so the manager
     * keeps whatever name it already holds.
     */
    private suspend fun onAccountSignedIn(email: String) {
        cloudAccountManager.addAccount(email)
        cloudAccountManager.setActiveAccount(email)
        if (pendingAccountName.isNotBlank()) cloudAccountManager.setConnectionName(email, pendingAccountName)
        if (pendingAccountDesc.isNotBlank()) cloudAccountManager.setConnectionDesc(email, pendingAccountDesc)
        logEvent("account_connected")
        updateTitle(cloudAccountManager.getConnectionName(email))
        showScreen(Screen.SUCCESS, false)
    }

    fun onCloseClicked() {
        lifecycleScope.launch { runGoBack(this@CloudStorageActivity) }
    }

    /**
     * Pops every back-stack entry, then shows CONNECTED_MAIN without an entry, so back from it
     * goes to the interstitial and finish.
     */
    fun returnToStorageScreen() {
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showScreen(Screen.CONNECTED_MAIN, false)
    }

    /**
     * The connection name becomes both the toolbar title and rootFolderName, so the file list
     * opens titled with it; the selection is cleared first.
     */
    fun openAccount(accountName: String) {
        lifecycleScope.launch {
            cloudAccountManager.setActiveAccount(accountName)
            updateTitle(cloudAccountManager.getConnectionName(accountName))
            rootFolderName = activeAccountName
            selectedFiles.clear()
            showScreen(Screen.FILES_LIST, true)
        }
    }

    /**
     * Without an email, this falls back to the active account; with no account at all, it shows
     * the provider choice.
     */
    fun openDriveAccount(email: String? = null) {
        lifecycleScope.launch {
            val account = email ?: cloudAccountManager.getActiveAccount()
            if (account == null) showScreen(Screen.CHOOSE_PROVIDER) else openAccount(account)
        }
    }

    /**
     * The email travels through activeAccountName, so replaceFragment titles MANAGE_ACCOUNTS with
     * it.
     */
    fun showAccountDetails(email: String? = null) {
        if (email != null) activeAccountName = email
        showScreen(Screen.MANAGE_ACCOUNTS)
    }

    /** The account menu's rename: a name dialog holding the connection's name, then runRenameConnection. */
    fun renameConnection(email: String) {
        // Runs in a coroutine because the current name is read from the account manager before the
        // dialog is filled.
        lifecycleScope.launch {
            val dialogView = layoutInflater.inflate(R.layout.dialog_name_input, null)
            dialogView.findViewById<android.widget.TextView>(R.id.dialog_title).setText(R.string.rename)
            val input = dialogView.findViewById<android.widget.EditText>(R.id.dialog_input)
            input.setText(cloudAccountManager.getConnectionName(email))
            val dialog = androidx.appcompat.app.AlertDialog.Builder(this@CloudStorageActivity).setView(dialogView).create()
            dialogView.findViewById<View>(R.id.cancel_button).setOnClickListener { dialog.dismiss() }
            dialogView.findViewById<View>(R.id.ok_button).setOnClickListener {
                dialog.dismiss()
                // Only surrounding whitespace is trimmed; an empty entry is passed on as is.
                lifecycleScope.launch { runRenameConnection(this@CloudStorageActivity, email, input.text.toString().trim()) }
            }
            dialog.show()
        }
    }

    /**
     * Reloads the folder the file list is showing, or "root" when no file list is in the
     * container.
     */
    fun refreshFiles() {
        lifecycleScope.launch {
            val account = cloudAccountManager.getActiveAccount() ?: return@launch
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment
            viewModel.loadFiles(applicationContext, account, fragment?.getCurrentFolderId() ?: "root")
        }
    }

    fun signOut(email: String? = null) {
        lifecycleScope.launch {
            val account = email ?: cloudAccountManager.getActiveAccount() ?: return@launch
            runSignOut(this@CloudStorageActivity, account)
        }
    }

    /**
     * A null or blank email leaves the query off. Otherwise the email is encoded with Uri.encode,
     * so, for example, an at-sign becomes %40.
     */
    fun openStorageManagement(email: String? = null) =
        openUrl(if (email.isNullOrBlank()) STORAGE_URL else "$STORAGE_URL?authuser=${Uri.encode(email)}")

    fun openHelp() = openUrl(HELP_URL)

    /**
     * If no app can open the URL, a toast is shown instead of the exception propagating.
     */
    private fun openUrl(url: String) {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            .onFailure { Toast.makeText(this, R.string.not_available, Toast.LENGTH_SHORT).show() }
    }

    /**
     * A null intent is ignored; if starting it fails, a toast asks for authorization.
     */
    fun launchAuthRecovery(intent: Intent?) {
        if (intent == null) return
        runCatching { startActivity(intent) }
            .onFailure { Toast.makeText(this, R.string.authorization_required, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Resets the settings, marks this instance unlocked and resumes the intercepted screen, or
     * CONNECTED_MAIN if none. pendingScreen is cleared before showing, and the screen is shown
     * without a back-stack entry.
     */
    fun resetSecurityLock() {
        lifecycleScope.launch {
            settingsManager.resetSettings()
            unlocked = true
            val target = pendingScreen ?: Screen.CONNECTED_MAIN
            pendingScreen = null
            showScreen(target, false)
        }
    }

    /**
     * Dropped silently once state is saved, because showing would commit a transaction after the
     * save.
     */
    fun showDialogFragment(dialog: DialogFragment, tag: String?) {
        if (supportFragmentManager.isStateSaved) return
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * The dialog carries no callback itself; its outcome must come back through onConfirmResult.
     */
    fun showConfirmDialog(tag: String?, onConfirmed: () -> Unit) {
        pendingConfirmAction = onConfirmed
        showDialogFragment(ConfirmDialogFragment(), tag)
    }

    /**
     * The action is cleared before running, so a result fires it at most once and a refusal
     * discards it.
     */
    fun onConfirmResult(confirmed: Boolean) {
        val action = pendingConfirmAction
        pendingConfirmAction = null
        if (confirmed) action?.invoke()
    }

    /**
     * The file list first gets to leave selection mode, then to go up a folder, clearing the
     * selection through the callback; either one returning true consumes back. Otherwise one entry
     * is popped. With an empty stack, the interstitial shows and finish runs when it closes, which
     * is at once with no provider.
     */
    private fun handleBack() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is DriveFilesFragment && (fragment.exitSelectionMode() || fragment.onBackPressed { selectedFiles.clear() })) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        AdManager.showInterstitial(this) { finish() }
    }

    companion object {
        private const val STORAGE_URL = "https://one.google.com/storage"
        private const val HELP_URL = "https://support.google.com/drive"
        /**
         * The screens that ask for the PIN when the lock is on; setup screens such as EMPTY and
         * CHOOSE_PROVIDER pass freely.
         */
        private val LOCKED_SCREENS = setOf(Screen.CONNECTED_MAIN, Screen.FILES_LIST, Screen.MANAGE_ACCOUNTS, Screen.SETTINGS)

        /**
         * Volatile because this single static value serves every activity instance and may be set
         * from any thread.
         */
        @Volatile
        private var adProvider: AdProvider? = null

        @JvmStatic
        fun setAdProvider(provider: AdProvider?) {
            adProvider = provider
        }

        /**
         * Gives Java callers the AdManager object through the companion.
         */
        val adManager: AdManager get() = AdManager
    }
}

/*
 * Requests Android runtime permissions for the flow named by the "permission" intent extra, then
 * ends with RESULT_OK once the needed grants are held. Two flags carry the state and are
 * recomputed before each decision: awaitingSettings comes from updatePermissionState and covers
 * location, and permissionGranted comes from refreshPermissions and covers the Bluetooth
 * permissions. On API 31 and above, a location grant alone does not finish the activity, because
 * the Bluetooth set is requested next. Storage requests finish as soon as the first entry is
 * granted.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.resources.ThemeUtils
import app.binding.CalculatorBinding

class PermissionActivity : AppCompatActivity() {
    /**
     * Holds only fine location; it is dereferenced with !! when requesting and in
     * updatePermissionState, so it must stay non-null.
     */
    private var locationPermissions: Array<String>? = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Bluetooth scan, advertise and connect are runtime permissions only from API 31, which is why
     * every check over this array is guarded by VERSION_CODES.S.
     */
    private val nearbyPermissions = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT
    )
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val isAndroid10Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Lazy, so inflation waits for layoutInflater; the first access is setContentView in onCreate.
     */
    private val binding: CalculatorBinding by lazy {
        CalculatorBinding.inflate(layoutInflater)
    }

    /**
     * True when every entry in locationPermissions is granted; only updatePermissionState sets it.
     */
    private var awaitingSettings = false
    /**
     * True when all three nearbyPermissions are granted; only refreshPermissions sets it, and it
     * stays false until that runs.
     */
    private var permissionGranted = false

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before super attaches it, so resources resolve through
        // ThemeUtils' locale.
        val ctx = ThemeUtils.wrapContextWithLocale(newBase)
        super.attachBaseContext(ctx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing or unrecognised extra matches no branch, so nothing is requested and only the
        // button listener acts.
        when (intent.getStringExtra("permission")) {
            "LOCATION" -> {
                showLoading()
                binding.messageText.text = getString(R.string.location_permission_message)
                ActivityCompat.requestPermissions(this, locationPermissions!!, REQ_LOCATION)
            }
            "STORAGE" -> {
                ActivityCompat.requestPermissions(this, storagePermissions, REQ_STORAGE)
            }
            "NEARBY_PERMISSION" -> {
                // Nothing is requested here
            }
        }

        // With location held on API 31 or above and Bluetooth still missing, a tap asks for the
        // nearby set; otherwise a tap changes nothing visible.
        binding.grantButton.setOnClickListener {
            updatePermissionState()
            if (awaitingSettings) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    refreshPermissions()
                    if (!permissionGranted) {
                        requestAllFilesAccess()
                    }
                }
            }
        }
    }

    /**
     * A denial or an empty result leaves the activity open with no result set; every RESULT_OK
     * path also calls finish.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_LOCATION -> {
                // Only the first entry is inspected, and an empty array, as from a cancelled
                // dialog, counts as not granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updatePermissionState()
                    if (!awaitingSettings) {
                        binding.messageText.text = getString(R.string.location_permission_message)
                        ActivityCompat.requestPermissions(this, locationPermissions!!, REQ_LOCATION)
                    } else {
                        // Example: on API 33 with location granted but BLUETOOTH_CONNECT denied,
                        // permissionGranted is false, so the nearby message appears and the user
                        // must tap the button; on API 29 the location grant alone finishes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            refreshPermissions()
                            if (!permissionGranted) {
                                binding.messageText.text = getString(R.string.nearby_permission_message)
                            } else {
                                setResult(RESULT_OK)
                                finish()
                            }
                        } else {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }
            REQ_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            // This code carries the Bluetooth request sent by requestAllFilesAccess; the branch
            // rechecks all three permissions rather than reading grantResults.
            REQ_ALL_FILES -> {
                // Below API 31 this check is skipped, so permissionGranted keeps its earlier
                // value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) refreshPermissions()
                if (permissionGranted) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updatePermissionState()
        if (awaitingSettings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                refreshPermissions()
                if (permissionGranted) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    binding.messageText.text = getString(R.string.nearby_permission_message)
                }
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
    private val storageSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Khi quay về, kiểm tra lại quyền
        refreshPermissions()
        if (permissionGranted) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Sends nearbyPermissions under REQ_ALL_FILES, so the answer arrives in that branch of
     * onRequestPermissionsResult.
     */
    private fun requestAllFilesAccess() {
        ActivityCompat.requestPermissions(this, nearbyPermissions, REQ_ALL_FILES)
    }
    private fun showLoading() {
    }
    private fun updatePermissionState() {
        // Runs all over a one-element array; the result is true exactly when fine location is
        // granted.
        awaitingSettings = locationPermissions!!.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }
    private fun refreshPermissions() {
        permissionGranted = nearbyPermissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    companion object {
        /**
         * The three codes must stay distinct so that onRequestPermissionsResult can route each
         * answer.
         */
        private const val REQ_LOCATION = 24
        private const val REQ_STORAGE = 23
        private const val REQ_ALL_FILES = 25
    }
}

/*
 * Shows the credentials of a Wi-Fi hotspot and a URL for this device, and lets the user send the
 * password or URL to another app with a plain-text send intent. onCreate reads the flag passed
 * through newInstance and gets the WifiManager; when the flag is not true it reads an access-point
 * configuration through reflection to get the SSID. onViewCreated then either starts a local-only
 * hotspot, whose callback fills in the SSID and password later, or shows the reflected SSID and
 * hides binding.m. The share handlers read their text back from the views, so they send nothing
 * until that text has been set.
 */
package app.filelist.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.binding.HotspotBinding
import app.media2.NetworkLiveData
import app.util2.DeviceUtils
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.WebShare

class HotspotFragment : Fragment() {
    /**
     * The binding is made on first access from layoutInflater and kept for the fragment's
     * lifetime, so onCreateView returns the same root each time.
     */
    val binding: HotspotBinding by lazy { HotspotBinding.inflate(layoutInflater) }
    /**
     * This stays null until onCreate copies the argument; onViewCreated force-unwraps it, so the
     * fragment needs an arguments bundle, as newInstance builds.
     */
    var oreoOrAbove: Boolean? = null
    var wifiManager: WifiManager? = null
    var wifiConfig: WifiConfiguration? = null
    var ssid: String? = null
    var password: String? = null
    /**
     * onActivityResult reacts only to results that carry this request code.
     */
    var hotspotRequestCode = 143

    companion object {
        fun newInstance(isOreoOrAbove: Boolean): HotspotFragment {
            val args = Bundle()
            // The key must match the one onCreate reads; a bundle without it reads back as false.
            args.putBoolean("isOreoOrAbove", isOreoOrAbove)
            val fragment = HotspotFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Any exception thrown while requesting the hotspot is caught and logged. In that case the SSID and
     * password fields keep whatever text they already had.
     */
    fun startHotspot() {
        try {
            // If wifiManager is null the request is skipped, no callback runs and nothing is
            // logged.
            wifiManager?.startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
                override fun onFailed(reason: Int) {
                    super.onFailed(reason)
                    Log.v("DANG", "Local Hotspot failed to start" + reason)
                }

                // Handler() binds to the calling thread's looper, so when called from
                // onViewCreated this runs on the main thread and may touch views.
                override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                    super.onStarted(reservation)

                    // we will update the reference of reservation.
                    (activity as WebShare?)?.hotspotReservation = reservation


                    // display the SSID and password to the user
                    wifiConfig = (activity as WebShare?)?.hotspotReservation?.wifiConfiguration
                    // ssid and password are kept in fields, but the views below read wifiConfig
                    // directly; a null reservation or activity leaves both labels empty.
                    ssid = wifiConfig?.SSID
                    password = wifiConfig?.preSharedKey
                    Log.v(
                        "DANG",
                        "SSID is : " + wifiConfig?.SSID
                    )
                    binding.l.text = wifiConfig?.SSID
                    binding.n?.text = wifiConfig?.preSharedKey
                }

                // This only logs, so the labels keep the last SSID and password.
                override fun onStopped() {
                    super.onStopped()
                    Log.v("DANG", "Local Hotspot Stopped")
                }
            }, Handler())
        } catch (e: Exception) {
            Log.e("DANG", "Local Hotspot could not be started", e)
        }

    }

    /**
     * The observer is tied to viewLifecycleOwner. Each connected emission asks for the IP, and it
     * unregisters and writes the URL only once the address is non-empty, so connected emissions
     * with no address keep it listening.
     */
    fun observeConnectivity() {
        val connectivity = context?.let { NetworkLiveData(it) }
        connectivity?.observe(
            viewLifecycleOwner
        ) { isConnected ->
            if (isConnected) {
                val url = DeviceUtils.getIpAddress(true)
                if (!TextUtils.isEmpty(url)) {
                    connectivity.unregister()
                    binding.p.text = "http://$url:5000"
                }
            }
        }
    }

    /**
     * With a null context this returns true, so onViewCreated shows no dialog then; otherwise it
     * is false when there is no active network or that network is not connected.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        var isConnected = true
        if (context != null) {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connected = connMgr.activeNetworkInfo
            if (connected == null || !connected.isConnected) {
                isConnected = false
            }
        }
        return isConnected
    }

    /**
     * This calls getMobileDataEnabled through reflection on the manager's runtime class. Any
     * exception, such as a missing method or a non-Boolean result, leaves the value false, as does
     * a missing context.
     */
    val isMobileDataEnabled: Boolean
        get() {
            var mobileDataEnabled = false
            if (context != null) {
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                try {
                    val cmClass = Class.forName(cm.javaClass.name)
                    val method = cmClass.getDeclaredMethod("getMobileDataEnabled")
                    method.isAccessible = true // Make the method callable
                    // get the setting for "mobile data"    
                    mobileDataEnabled = method.invoke(cm) as Boolean
                } catch (e: Exception) {
                }
            }
            return mobileDataEnabled
        }

    /**
     * resultCode and data are ignored: a matching request code with mobile data on is enough to
     * rewrite the URL.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == hotspotRequestCode) {
            if (isMobileDataEnabled) {
                val url = DeviceUtils.getIpAddress(true)
                binding.p.text = "http://$url:5000"
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are null, oreoOrAbove stays null, and the force-unwrap in onViewCreated
        // then throws.
        arguments?.let {
            oreoOrAbove =
                it.getBoolean("isOreoOrAbove")
        }
        wifiManager =
            activity?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This runs for both false and null, so a missing flag takes the reflection path.
        if (oreoOrAbove != true) {
            val methods = wifiManager?.javaClass?.declaredMethods
            // Each method with this name is invoked with no arguments and overwrites ssid, so the
            // last match wins; exceptions here are not caught and leave onCreate.
            for (method in methods!!) {
                if (method.name == "getWifiApConfiguration") {
                    val conf = method.invoke(wifiManager) as WifiConfiguration
                    ssid = conf.SSID
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (oreoOrAbove!!) {
            startHotspot()
        } else {
            // ssid is null here if no matching method was found, which leaves the label empty.
            binding.l.text = ssid
            binding.m.visibility = View.GONE
        }


        // Only on API R and above is the address looked up at runtime; older versions get a fixed
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val url = DeviceUtils.getIpAddress(true)
            if (!TextUtils.isEmpty(url)) {
                binding.p.text = "http://$url:5000"
            } else {
                // The dialog and observer appear only when the IP is empty and there is no
                // network. If the device is connected but has no IP yet, the URL stays unset.
                if (!isNetworkConnected(context)) {
                    val builder = AlertDialog.Builder(requireContext())
                        .setMessage(R.string.r)
                        .setPositiveButton(getString(com.example.resources.R.string.u0), null)
                        .setNegativeButton(R.string.a, null)
                    builder.show()
                    observeConnectivity()
                }
            }
        } else {
            binding.p.text = "http://192.168.43.1:5000"
        }
        
        binding.f.setOnClickListener { v -> sharePassword(v) }
        binding.e.setOnClickListener { v -> shareUrl(v) }
    }

    /**
     * The text comes from binding.n, which only the hotspot callback fills, so on the reflection
     * path this usually sends nothing.
     */
    private fun sharePassword(v: View) {
        val password = binding.n.text
        if (!TextUtils.isEmpty(password)) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, password)
            }
            startActivity(shareIntent)
        }
    }

    /**
     * Empty text, for example before observeConnectivity has written the URL, sends nothing.
     */
    private fun shareUrl(v: View) {
        val url = binding.p.text
        if (!TextUtils.isEmpty(url)) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            startActivity(shareIntent)
        }
    }
}

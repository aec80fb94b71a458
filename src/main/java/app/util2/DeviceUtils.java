/*
 * Small device helpers: one reads a boolean from a fixed private preferences file, the other scans
 * network interfaces for the first non-loopback address of the requested family.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public abstract class DeviceUtils {
    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        // Mode 0 is Context.MODE_PRIVATE; the file name is fixed, so every key shares one
        // preferences file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.velvatra.fileexplorer.junkcleaner.provider", 0);
        // A value stored under key that is not a boolean makes getBoolean throw a
        // ClassCastException.
        return sharedPreferences.contains(key) ? sharedPreferences.getBoolean(key, defaultValue) : defaultValue;
    }

    // Returns the first non-loopback address: an IPv4 one if requested, otherwise an
    // upper-cased IPv6 one without its zone suffix; empty when none is found.
    public static String getIpAddress(boolean useIPv4) {
        String str;
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                Iterator addresses = Collections.list(((NetworkInterface) it.next()).getInetAddresses()).iterator();
                while (addresses.hasNext()) {
                    InetAddress inetAddress = (InetAddress) addresses.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // Char code 58 is ':', which only IPv6 text forms contain; 37 is '%', the
                        // start of an IPv6 zone suffix.
                        boolean isIPv4 = hostAddress.indexOf(58) < 0;
                        int zoneIndex = hostAddress.indexOf(37);
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                        } else if (!isIPv4) {
                            if (zoneIndex < 0) {
                                str = hostAddress.toUpperCase();
                            } else {
                                // Example: fe80::a1b2%wlan0 becomes FE80::A1B2.
                                str = hostAddress.substring(0, zoneIndex).toUpperCase();
                            }
                            return str;
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}

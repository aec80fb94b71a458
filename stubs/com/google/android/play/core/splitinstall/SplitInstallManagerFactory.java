// Stand-in for Play Feature Delivery (not available here): no module is installed and installs fail.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager();
    }
}

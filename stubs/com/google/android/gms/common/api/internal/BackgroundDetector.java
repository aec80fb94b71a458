// Stand-in for Play services base (not available here): does nothing.
package com.google.android.gms.common.api.internal;

import android.app.Application;

public final class BackgroundDetector {
    public static void initialize(Application application) {
    }
}

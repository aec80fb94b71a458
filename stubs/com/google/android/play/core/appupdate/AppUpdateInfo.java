// Stand-in for Play in-app updates (not available here).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** Nothing is ever downloaded or installing here: InstallStatus.UNKNOWN. */
    public int installStatus() {
        return 0;
    }
}

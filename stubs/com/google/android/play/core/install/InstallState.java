// Stand-in for Play in-app updates (not available here); never delivered, since no update runs.
package com.google.android.play.core.install;

public final class InstallState {
    private InstallState() {
    }

    public int installStatus() {
        return 0;
    }
}

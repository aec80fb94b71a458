// Stand-in for Play Feature Delivery (not available here); never delivered.
package com.google.android.play.core.splitinstall;

import java.util.Collections;
import java.util.List;

/**
 * Unlike Play Core's live session data, every value is fixed and empty.
 */
public final class SplitInstallSessionState {
    private SplitInstallSessionState() {
    }

    public List<String> moduleNames() {
        return Collections.emptyList();
    }

    public int status() {
        return 0;
    }

    public int errorCode() {
        return 0;
    }

    public long bytesDownloaded() {
        return 0L;
    }

    public long totalBytesToDownload() {
        return 0L;
    }
}

// Stand-in for Play Feature Delivery (not available here): no module is installed and installs fail.
package com.google.android.play.core.splitinstall;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.Set;

public final class SplitInstallManager {
    SplitInstallManager() {
    }

    public Set<String> getInstalledModules() {
        return Collections.emptySet();
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        return Task.forException(new IllegalStateException("Play Feature Delivery is not available"));
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
    }
}

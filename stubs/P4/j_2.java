// Stand-in for a minified Firebase Remote Config name seen in the code (not available here): j_2.m() is FirebaseRemoteConfig.getInstance().
package P4;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class j_2 {
    public static FirebaseRemoteConfig m() {
        return FirebaseRemoteConfig.getInstance();
    }
}

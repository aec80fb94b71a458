// Stand-in for a minified UMP consent SDK name seen in the code (not available here): e is UserMessagingPlatform (a = getConsentInformation, b = loadAndShowConsentFormIfRequired).
package D2;

import android.app.Activity;
import android.content.Context;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class e {
    private e() {}

    public static ConsentInformation a(Context context) {
        return UserMessagingPlatform.getConsentInformation(context);
    }

    public static void b(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener);
    }
}

// Stand-in for a minified Firebase core name seen in the code (not available here): f_2.q is FirebaseApp.initializeApp.
package g3;

import android.content.Context;
import com.google.firebase.FirebaseApp;

public final class f_2 {
    public static FirebaseApp q(Context context) {
        return FirebaseApp.initializeApp(context);
    }
}

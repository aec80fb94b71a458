// Stand-in for a minified Firebase core name seen in the code (not available here): c_2.a is the Firebase object.
package g3;

import com.google.firebase.Firebase;

public final class c_2 {
    public static final Firebase a = Firebase.INSTANCE;
}

// Stand-in for a minified UMP consent SDK name seen in the code (not available here): c_2 is ConsentRequestParameters, c_2.a_2 its Builder (b = setTagForUnderAgeOfConsent, a = build).
package D2;

import com.google.android.ump.ConsentRequestParameters;

public final class c_2 extends ConsentRequestParameters {
    private c_2(boolean tagForUnderAgeOfConsent) {
        super(tagForUnderAgeOfConsent);
    }

    public static final class a_2 {
        private boolean tagForUnderAgeOfConsent;

        public a_2 b(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public c_2 a() {
            return new c_2(tagForUnderAgeOfConsent);
        }
    }
}

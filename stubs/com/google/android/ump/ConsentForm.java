// Stand-in for the User Messaging Platform consent SDK (not available here): consent is not required, ads may be requested, no form is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

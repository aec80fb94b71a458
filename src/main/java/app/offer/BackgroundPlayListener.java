package app.offer;

import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;

public interface BackgroundPlayListener {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectIapBillingActivity(IapBillingActivity iapBillingActivity);
}

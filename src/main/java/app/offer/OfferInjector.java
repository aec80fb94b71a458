package app.offer;

import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity;

public interface OfferInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectRestoreActivity(IapBillingPurchaseRestoreActivity restoreActivity);
}

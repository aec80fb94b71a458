package app.editor.inject;

import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity;

public interface EditorInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectLimitedTimeOfferActivity(LimitedTimeOfferActivity limitedTimeOfferActivity);
}

// Stand-in for the Facebook SDK app events (not available here): events are dropped.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
    }

    public void logEvent(String name, Bundle params) {
    }

    public void logEvent(String name, double valueToSum, Bundle params) {
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
    }
}

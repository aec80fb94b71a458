/*
 * Supplies a default delay read from jr0.A, and writes one metric's duration into a JsonObject as
 * a property.
 */
package ads.util;

import dramerex.cw0;
import dramerex.jr0;
import dramerex.u93;

import com.google.gson.JsonObject;

import timing.Durations;

public final class JsonUtils {

    public static long getDefaultDelay() {
        return jr0.A;
    }

    public static final void addLongProperty(JsonUtils jsonUtils, JsonObject jsonObject, cw0 metric, u93 duration) {
        // The key is the metric's number as text, so 7 becomes "7". The value is
        // Durations.toMillis of duration.a, boxed as a Long.
        jsonObject.addProperty(String.valueOf(metric.getNumber()), Long.valueOf(Durations.toMillis(duration.a)));
    }
}

/*
 * Declares three tracking callbacks that each take a HashMap of properties; trackView also takes a
 * Context and a View.
 */
package ads.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewEventListener {
    void track(HashMap properties);

    void trackView(HashMap properties, Context context, View view);

    void flush(HashMap properties);
}

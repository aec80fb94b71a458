/*
 * Declares adapter creation plus view binding, attaching, loading and measuring steps; every
 * method returns Object, and all but createAdapter take a Completion.
 */
package ads.util;

import dramerex.mq3;
import dramerex.xr0;

import android.view.View;

import callbacks.Completion;

public interface ViewAdapter extends ViewLifecycle {
    Object createAdapter(mq3 adapterData);

    Object bindView(View view, xr0 viewData, String key, Completion completion);

    Object attachView(View view, Completion completion);

    Object onLoad(Completion completion);

    Object onMeasure(Completion completion);
}

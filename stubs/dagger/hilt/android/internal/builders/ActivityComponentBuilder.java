// Stand-in for Hilt's dagger.hilt.android.internal.builders.ActivityComponentBuilder (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.builders;

import android.app.Activity;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder activity(Activity activity);

    Object build();
}

// Stand-in for Hilt's dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.builders;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public interface ActivityRetainedComponentBuilder {
    ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

    Object build();
}

package components;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Entry points through which view components are built: from an activity component, or from a
 * fragment component for views inside a fragment.
 */
public final class BackgroundPlayListener {
    private BackgroundPlayListener() {
    }

    public interface ActivityListenerEntry {
        ViewComponentBuilder createViewBuilder();
    }

    public interface FragmentListenerEntry {
        ViewWithFragmentComponentBuilder createFragmentViewBuilder();
    }
}

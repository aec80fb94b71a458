package components;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Entry points through which view components are built: from an activity component, or from a
 * fragment component for views inside a fragment.
 */
public final class ViewComponentEntryPoints {
    private ViewComponentEntryPoints() {
    }

    public interface ActivityViewBuilderEntry {
        ViewComponentBuilder createViewBuilder();
    }

    public interface FragmentViewBuilderEntry {
        ViewWithFragmentComponentBuilder createFragmentViewBuilder();
    }
}

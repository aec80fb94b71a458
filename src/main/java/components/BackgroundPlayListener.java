package components;

/**
 * Entry points through which view components are built: from an activity component, or from a
 * fragment component for views inside a fragment.
 */
public final class BackgroundPlayListener {
    private BackgroundPlayListener() {
    }

    public interface ActivityListenerEntry {
        m8.d_2 createViewBuilder();
    }

    public interface FragmentListenerEntry {
        m8.f_2 createFragmentViewBuilder();
    }
}

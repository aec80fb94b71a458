// Stand-in for Hilt's dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.builders;

public interface ActivityRetainedComponentBuilder {
    ActivityRetainedComponentBuilder savedStateHandleHolder(o8.g savedStateHandleHolder);

    Object build();
}

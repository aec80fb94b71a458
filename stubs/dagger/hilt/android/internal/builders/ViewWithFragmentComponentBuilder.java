// Stand-in for Hilt's dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.builders;

import android.view.View;

public interface ViewWithFragmentComponentBuilder {
    ViewWithFragmentComponentBuilder view(View view);

    Object build();
}

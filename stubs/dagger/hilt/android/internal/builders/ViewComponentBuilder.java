// Stand-in for Hilt's dagger.hilt.android.internal.builders.ViewComponentBuilder (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.builders;

import android.view.View;

public interface ViewComponentBuilder {
    ViewComponentBuilder view(View view);

    Object build();
}

// Stand-in for Hilt's dagger.hilt.android.internal.builders.FragmentComponentBuilder (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.builders;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
    FragmentComponentBuilder fragment(Fragment fragment);

    Object build();
}

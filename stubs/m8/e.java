// Stand-in for minified Hilt component interfaces (not available here): e is ViewModelComponentBuilder (a = savedStateHandle, b = viewModelLifecycle).
package m8;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

public interface e {
    e a(SavedStateHandle handle);

    e b(ViewModelLifecycle viewModelLifecycle);

    ViewModelComponent build();
}

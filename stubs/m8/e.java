// Stand-in for minified Hilt component interfaces (not available here): e is ViewModelComponentBuilder (a = savedStateHandle, b = viewModelLifecycle).
package m8;

import androidx.lifecycle.SavedStateHandle;

public interface e {
    e a(SavedStateHandle handle);

    e b(i8.c_2 viewModelLifecycle);

    j8.e build();
}

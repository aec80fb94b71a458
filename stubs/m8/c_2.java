// Stand-in for minified Hilt component interfaces (not available here): c_2 is FragmentComponentBuilder (a = fragment).
package m8;

import androidx.fragment.app.Fragment;

public interface c_2 {
    c_2 a(Fragment fragment);

    Object build();
}

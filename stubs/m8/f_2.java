// Stand-in for minified Hilt component interfaces (not available here): f_2 is ViewWithFragmentComponentBuilder (a = view).
package m8;

import android.view.View;

public interface f_2 {
    f_2 a(View view);

    Object build();
}

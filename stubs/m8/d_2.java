// Stand-in for minified Hilt component interfaces (not available here): d_2 is ViewComponentBuilder (a = view).
package m8;

import android.view.View;

public interface d_2 {
    d_2 a(View view);

    Object build();
}

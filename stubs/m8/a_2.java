// Stand-in for minified Hilt component interfaces (not available here): a_2 is ActivityComponentBuilder (a = activity).
package m8;

import android.app.Activity;

public interface a_2 {
    a_2 a(Activity activity);

    Object build();
}

/*
 * Adds a premium icon lookup to MainScreenBinding, searched under root on every access.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.widget.ImageView
import app.binding.MainScreenBinding

val MainScreenBinding.premiumiconShareon: ImageView
    get() = root.findViewById(R.id.premiumicon_shareon)

// Stand-in for material-dialogs 0.9 (0.9.6.0 is served but built on the pre-AndroidX support library): dialog theme.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}

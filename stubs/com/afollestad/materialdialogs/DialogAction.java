// Stand-in for material-dialogs 0.9 (0.9.6.0 is served but built on the pre-AndroidX support library): a dialog button.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}

/*
 * Opens the language setting screen as a new activity started from the given activity.
 */
package com.simplemobiletools.filemanager.pro;

import android.app.Activity;
import android.content.Intent;

public class DialogUtils {

    public static void selectLanguage(Activity activity) {
        Class<?> targetClass = LanguageSettingActivity.class;
        activity.startActivity(new Intent(activity, targetClass));
    }


}

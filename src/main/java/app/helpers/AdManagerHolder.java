package app.helpers;

import app.admanager.AdManager;

public class AdManagerHolder {
    public static AdManagerHolder instance = new AdManagerHolder();

    /**
     * This static field is set and read directly. The shared instance holds no state of its own.
     */
    public static AdManager adManager;


}

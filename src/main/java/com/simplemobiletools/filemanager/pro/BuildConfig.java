package com.simplemobiletools.filemanager.pro;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.velvatra.fileexplorer.junkcleaner";
    public static final String BUILD_TYPE = "release";
    public static final boolean NOTIFICATION_PERMISSION = true;

    private BuildConfig() {
    }
}

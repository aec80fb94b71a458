// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device, no session ever starts.
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int REPEAT_MODE_REPEAT_OFF = 0;

    private MediaStatus() {}
}

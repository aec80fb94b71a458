// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device, no session ever starts.
package com.google.android.gms.cast;

public class MediaError {
    private final String type;
    private final String reason;

    public MediaError(String type, String reason) {
        this.type = type;
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "MediaError(type=" + type + ", reason=" + reason + ")";
    }
}

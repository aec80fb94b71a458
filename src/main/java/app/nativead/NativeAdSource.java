/*
 * Marker type that adds nothing to NativeAdHandle for native ad sources.
 */
package app.nativead;

import api.request.NativeAdHandle;

public interface NativeAdSource extends NativeAdHandle {
}

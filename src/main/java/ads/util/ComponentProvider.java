/*
 * Exposes three getters, for an AdResponse config, an m72 request and a Marker state.
 */
package ads.util;

import dramerex.m72;

public interface ComponentProvider {
    AdResponse getConfig();

    m72 getRequest();

    Marker getState();
}

/*
 * Holds one zoom scale that onScale multiplies within fixed bounds.
 */
package app.zoom.factory;

import docs.adapters.ZoomAdapter;

/**
 * Zoom between minPercent and maxPercent of the fitted size, starting at minPercent.
 */
public final class ZoomAdapterImpl implements ZoomAdapter {

    private final float minScale;
    private final float maxScale;
    private float scale;

    public ZoomAdapterImpl(int minPercent, int maxPercent) {
        // Swapped bounds are sorted, and each is floored at 1 percent: (250, 100) gives 1.0 to
        // 2.5, and (0, 0) gives 0.01 to 0.01.
        float min = Math.max(1, Math.min(minPercent, maxPercent)) / 100f;
        float max = Math.max(1, Math.max(minPercent, maxPercent)) / 100f;
        this.minScale = min;
        this.maxScale = max;
        this.scale = min;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public float onScale(float factor) {
        // Factors compound: at 2.0 with max 2.5, a factor of 1.5 yields 2.5, not 3.0.
        scale = Math.max(minScale, Math.min(maxScale, scale * factor));
        return scale;
    }

    @Override
    public void reset() {
        scale = minScale;
    }
}

/*
 * Receives each new zoom level in percent; ZoomDialog sends 100 for 1.0X.
 */
package app.zoom.dialog;

public interface ZoomListener
{
    void onZoomChanged(int zoomLevel);

}

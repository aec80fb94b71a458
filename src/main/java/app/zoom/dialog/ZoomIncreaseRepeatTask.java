/*
 * Performs one step of a held increase and schedules the next step; the handler and task come from
 * the owning listener.
 */
package app.zoom.dialog;

public class ZoomIncreaseRepeatTask implements Runnable{

    public final ZoomIncreaseLongClickListener owner;

    public ZoomIncreaseRepeatTask(ZoomIncreaseLongClickListener ZoomIncreaseLongClickListener) {
        this.owner = ZoomIncreaseLongClickListener;
    }
    public void run() {
        // Clearing pending runs first keeps at most one copy queued.
        ZoomIncreaseLongClickListener.getHandler(owner).removeCallbacks(ZoomIncreaseLongClickListener.getRepeatTask(owner));
        if (owner.view.isPressed() ) {
            // Raises the zoom while it is below 200. With step 10, 190 becomes 200, shows 2.0X and
            // is reported; later ticks only poll until release.
            if (owner.zoomValue[0] < 200) {
                int newZoom = owner.zoomValue[0] + ZoomDialog.defaultStep;
                owner.seekBar.setProgress(newZoom);
                float zoom = newZoom;

                if (newZoom < 20) {

                    owner.zoomText.setText(".2X");
                    owner.zoomListener.onZoomChanged(20);
                }
                else  {


                    owner.zoomText.setText((zoom / 100F) + "X");
                    owner.zoomListener.onZoomChanged(newZoom);

                }
                owner.zoomValue[0] = newZoom;
            }
            // Reposted only while pressed, so releasing the button ends the loop.
            ZoomIncreaseLongClickListener.getHandler(owner).postDelayed(ZoomIncreaseLongClickListener.getRepeatTask(owner), 100);
        }
    }

}

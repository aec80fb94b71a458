/*
 * Performs one step of a held decrease and schedules the next step; the handler and task come from
 * the owning listener.
 */
package app.zoom.dialog;

public class ZoomDecreaseRepeatTask implements Runnable{

    public final ZoomDecreaseLongClickListener owner;

    public ZoomDecreaseRepeatTask(ZoomDecreaseLongClickListener ZoomDecreaseLongClickListener) {
        this.owner = ZoomDecreaseLongClickListener;
    }
    public void run() {
        // Clearing pending runs first keeps at most one copy queued.
        ZoomDecreaseLongClickListener.getHandler(owner).removeCallbacks(ZoomDecreaseLongClickListener.getRepeatTask(owner));
        if (owner.view.isPressed() ) {
            // Lowers the zoom while it is above 0. With step 10, 20 becomes 10: the text shows .2X
            // and the listener gets 20, but 10 is stored. The next tick stores 0, and after that
            // the task only polls.
            if (owner.zoomValue[0] > 0) {
                int newZoom = owner.zoomValue[0] - ZoomDialog.defaultStep;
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
            ZoomDecreaseLongClickListener.getHandler(owner).postDelayed(ZoomDecreaseLongClickListener.getRepeatTask(owner), 100);
        }
    }

}

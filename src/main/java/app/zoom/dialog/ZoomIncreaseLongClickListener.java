/*
 * Starts a repeating zoom increase when the increase button is long pressed. onLongClick posts
 * ZoomIncreaseRepeatTask at once, and the task reposts itself every 100 ms while the button stays
 * pressed.
 */
package app.zoom.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovel.themelibrary.DottedSeekBar;

public class ZoomIncreaseLongClickListener implements View.OnLongClickListener {

    public  Handler handler;
    public  Runnable repeatTask;
    /**
     * One-element array shared with ZoomDialog's handlers, so clicks, drags and repeats all read
     * and write the same current zoom.
     */
    public final int[] zoomValue;
    public final DottedSeekBar seekBar;
    public final TextView zoomText;
    public final ZoomListener zoomListener;
    public final ImageView view;


    public ZoomIncreaseLongClickListener(ImageView view, int[] zoomValue, DottedSeekBar seekBar, TextView zoomText, ZoomListener zoomListener) {
      this.view=view;
      this.zoomValue = zoomValue;
      this.seekBar = seekBar;
      this.zoomText = zoomText;
        this.zoomListener = zoomListener;
        // Bound to the constructing thread's looper, so the task runs on that thread.
        handler = new Handler();
        repeatTask = new ZoomIncreaseRepeatTask(this);

    }

    public static Runnable getRepeatTask(ZoomIncreaseLongClickListener ZoomIncreaseLongClickListener) {
        return ZoomIncreaseLongClickListener.repeatTask;
    }

    public static Handler getHandler(ZoomIncreaseLongClickListener ZoomIncreaseLongClickListener) {
        return ZoomIncreaseLongClickListener.handler;
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows on release.
     */
    public boolean onLongClick(View view1) {
        handler.postDelayed(repeatTask, 0);
        return true;
    }


}

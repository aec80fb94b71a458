/*
 * Shows a dialog for choosing a zoom level in percent, where 100 displays as 1.0X. A seek bar,
 * decrease and increase buttons with click and long-press repeat, and a reset button all read and
 * write one shared array, par, that holds the current value. Each change is shown as text and sent
 * to the ZoomListener. Values below 20 are shown as .2X and reported as 20, while par keeps the
 * lower number.
 */
package app.zoom.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrovel.themelibrary.DottedSeekBar;

import toast.ToastFactory;

public abstract class ZoomDialog
{


    /**
     * Only one dialog is held. A second show replaces this reference, so dismiss closes only the
     * latest dialog.
     */
    public static AlertDialog dialog;
    /**
     * Step used by the long-press repeat tasks; stepSize is the step for single clicks.
     */
    public static int defaultStep = 10;
    public static int stepSize=10;

    public static AlertDialog getDialog()
    {
        return dialog;
    }

    public static int getStepSize()
    {
        return stepSize;
    }

    public static void show(final Context context, final ZoomListener zoomListener, final int default_zoom_level, int videoType)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        View view = layoutinflater.inflate(com.ixrovel.themelibrary.R.layout.o, null);
        builder.setView(view);
        final TextView zoomText = (TextView)view.findViewById(com.ixrovel.themelibrary.R.id.k);
        // Converts percent to text by float division: 150 gives 1.5X and 100 gives 1.0X.
        zoomText.setText((float)default_zoom_level / 100F + "X");
        final ImageView decrease =  view.findViewById(com.ixrovel.themelibrary.R.id.h);
        final DottedSeekBar seekBar = (DottedSeekBar)view.findViewById(com.ixrovel.themelibrary.R.id.R);
        seekBar.setProgress(default_zoom_level);
        // A one-element array lets the anonymous listeners and both long-press listeners change
        // the same value.
        final int[] par = {default_zoom_level};
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
            {
                // Rounds down to a multiple of 10, so 57 becomes 50. Setting that value back may
                // re-enter this method with 50, and rounding leaves 50 as it is.
                i = i / 10 * 10;
                seekbar.setProgress(i);
                float f = i;
                // For example, 10 shows .2X and reports 20, while par stores 10.
                if (i < 20) {

                    zoomText.setText(".2X");
                    zoomListener.onZoomChanged(20);
                }
                else  {

                    zoomText.setText((f / 100F) + "X");
                    zoomListener.onZoomChanged(i);
                }
                par[0] = i;
            }

            public void onStartTrackingTouch(SeekBar seekbar)
            {
            }

            public void onStopTrackingTouch(SeekBar seekbar)
            {
            }

        });
        decrease.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view2)
            {
                // Steps down only from above 0. With step 10, 30 becomes 20 and shows 0.2X; at 0,
                // clicks do nothing.
                if (par[0] > 0)
                {
                    int zoom = par[0] - getStepSize();
                    seekBar.setProgress(zoom);
                    float f = zoom;
                    if (zoom < 20) {

                        zoomText.setText(".2X");
                        zoomListener.onZoomChanged(20);
                    }
                    else  {

                        zoomText.setText((f / 100F) + "X");
                        zoomListener.onZoomChanged(zoom);
                    }
                    par[0] = zoom;

                }
            }

        });
        ZoomDecreaseLongClickListener zOOMDecrease = new ZoomDecreaseLongClickListener(decrease, par, seekBar, zoomText, zoomListener);
        decrease.setOnLongClickListener(zOOMDecrease);
        final ImageView  increase = view.findViewById(com.ixrovel.themelibrary.R.id.o);
        increase.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view2)
            {
                // Steps up only while below 200. With step 10, 190 becomes 200, and further clicks
                // do nothing.
                if (par[0] < 200)
                {
                    int zoom = par[0] + getStepSize();
                    seekBar.setProgress(zoom);
                    float f = zoom;
                    if (zoom < 20) {

                        zoomText.setText(".2X");
                        zoomListener.onZoomChanged(20);
                    }
                    else  {

                        zoomText.setText((f / 100F) + "X");
                        zoomListener.onZoomChanged(zoom);
                    }
                    par[0] = zoom;

                }
            }


        });

        ZoomIncreaseLongClickListener zOOMIncrease = new ZoomIncreaseLongClickListener(increase, par, seekBar, zoomText, zoomListener);
        increase.setOnLongClickListener(zOOMIncrease);

        // Reset reports 100, stores it, shows 1.0X and a toast, then dismisses the dialog held in
        // the static field. Any exception skips the remaining steps and is ignored.
        view.findViewById(com.ixrovel.themelibrary.R.id.I).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view2)
            {
                try {
                    zoomListener.onZoomChanged(100);
                    par[0] = 100;
                    zoomText.setText((100 / 100F) + "X");
                    ToastFactory.makeText(context, context.getString(com.ixrovel.themelibrary.R.string.f0))
                                    .show();
                    if (getDialog() != null)
                    {
                        getDialog().dismiss();
                    }
                } catch (Exception ignored){}
            }

        });
        WindowManager.LayoutParams layoutparams  = new WindowManager.LayoutParams();
        dialog		=	builder.create();
        dialog.show();
        // The window attributes are read after show and written back, and then the background
        // drawable is set on the same window.
        layoutparams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(layoutparams);
        dialog.getWindow().setBackgroundDrawableResource(com.ixrovel.themelibrary.R.drawable.S);
    }


    public static void dismiss()
    {
        // Only a dialog that is still showing is dismissed, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses only when the context is non-null and its activity is neither finishing nor
     * destroyed. The context is cast to Activity; a context of another type makes the cast fail,
     * the exception is ignored and nothing is dismissed.
     */
    public static void dismissIfAttached(Context context)
    {
        try{
            if (context != null  && !((Activity)context).isFinishing() && !((Activity)context).isDestroyed())
            {
                dismiss();
            }
        } catch (Exception ignored){}
    }
}

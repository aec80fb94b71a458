/*
 * SeekBar that paints one bitmap at each of a list of progress values. The values and the bitmap
 * come from the dotValues and dotDrawable XML attributes at construction, or later from setDots
 * and setDotsDrawable, each of which calls invalidate to trigger a redraw. onDraw paints the
 * normal bar first and then lays each dot on top.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DottedSeekBar extends AppCompatSeekBar {
    public int[] dotValues = null;
    public Bitmap dotBitmap = null;

    public void setDotsDrawable(int iDrawable_) {
        dotBitmap = BitmapFactory.decodeResource(getResources(), iDrawable_);
        invalidate();
    }

    public void setDotsDrawable(Bitmap dotBitmap) {
        this.dotBitmap = dotBitmap;
        invalidate();
    }

    public DottedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStyledAttributes(attrs);
    }


    private void loadStyledAttributes(AttributeSet attrs){
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.DottedSeekBar, 0, 0);
        int dottedValuesResId = arr.getResourceId(R.styleable.DottedSeekBar_dotValues, 0);
        // A resource id of 0 means the attribute was absent, so dotValues stays null.
        if (dottedValuesResId != 0) {
            dotValues = getResources().getIntArray(dottedValuesResId);
        }

        int dottedDrawableResId = arr.getResourceId(R.styleable.DottedSeekBar_dotDrawable, 0);
        if (dottedDrawableResId != 0) {
            dotBitmap = BitmapFactory.decodeResource(getResources(), dottedDrawableResId);
        }
        // The TypedArray must not be read after recycle, so both lookups happen above.
        arr.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float availableWidth = (float)getMeasuredWidth();
        // Uses the full measured width, padding included. A value s is placed at width*s/max, so
        // width 300 with max 10 puts value 4 at x=120. With max 0 the float division gives
        // infinity instead of throwing.
        float widthPerStep = availableWidth/getMax();


        if (dotValues != null && dotValues.length != 0 && dotBitmap != null) {
            for (int s : dotValues) {
                float dotOffset = widthPerStep*s;
                // The bitmap's left edge sits at the offset and its top at y=0; values outside
                // 0..max land beyond the bar's ends.
                canvas.drawBitmap(dotBitmap, dotOffset, 0, null);
            }
        }
    }



    public void setDots(int[] values){
        dotValues = values;
        invalidate();
    }
}

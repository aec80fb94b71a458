/*
 * Image view that clips everything it draws to a rounded rectangle the size of the view. The
 * constructor creates one Path, and each onDraw resets it, adds a rounded rect using cornerRadius
 * for both axes, clips the canvas, then lets ImageView draw inside that clip.
 */
package com.ixrovel.crosspromotion.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public
class RoundRectCornerImageView extends ImageView
{


    /**
     * Used for both the x and y radius and read fresh in each onDraw, so a new value shows on the
     * next redraw.
     */
    public float cornerRadius = 8.0f;

    public Path clipPath;
    public RectF clipRect;

    public RoundRectCornerImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // onDraw uses clipPath without a null check, so it must exist before the first draw.
        initClipPath();
    }

    public final void initClipPath()
    {

        clipPath = new Path();

    }

    @Override
    public void onDraw(Canvas canvas)
    {

        clipRect = new RectF(0, 0, getWidth(), getHeight());

        // Start from an empty path so shapes from earlier draws do not pile up
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);

        // The clip must be applied before super.onDraw so the image is painted inside the rounded
        // shape; clipping afterwards would not change pixels already drawn.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}

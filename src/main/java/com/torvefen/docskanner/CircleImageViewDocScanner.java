/*
 * Draws its image through a rounded-rectangle clip covering the whole view, recomputing the bounds
 * and corner radius from the current size on every draw.
 */
package com.torvefen.docskanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CircleImageViewDocScanner extends ImageView {

    public float radius = 30.0f;
    public Path clipPath;
    public RectF bounds;

    public CircleImageViewDocScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init(){
        clipPath = new Path();
    }

    // Clips the drawing to a rounded rect whose corner radius is half the view's width
    @Override
    public void onDraw(Canvas canvas) {
        bounds = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // Integer division happens before the float conversion, so a width of 101 gives a radius
        // of 50.
        this.radius = getWidth() / 2;
        // Without reset, each draw would add another shape to the same path.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image is painted inside it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}

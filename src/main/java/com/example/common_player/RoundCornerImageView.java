/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view. The
 * constructor reads the corner radius from XML attributes and creates the reusable clip path; each
 * onDraw rebuilds that path from the current size and radius before ImageView draws inside the
 * clip.
 */
package com.example.common_player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {
    /**
     * readAttributes overwrites this in the constructor, so afterwards it holds the attribute
     * value, or 0 when the attribute is absent.
     */
    public float cornerRadius = 18.0f;
    public RectF rec;
    /**
     * Reused across draws; onDraw dereferences it, so initClipPath must have run first.
     */
    public Path clipPath;

    /**
     * Instantiates a new Round corner image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initClipPath();
    }

    public final void initClipPath() {
        clipPath = new Path();
    }


    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr
                = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        cornerRadius = arr.getDimension(R.styleable.RoundCornerImageView_cornerRadius, 0);
        arr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        rec = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Clears the previous frame's shape; without it every draw would add another rounded
        // rectangle to the path.
        clipPath.reset();
        // E.g. a 200x100 view with radius 18 gets 18-pixel arcs at each corner; radius 0 gives a
        // plain rectangle.
        clipPath.addRoundRect(rec, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}

/*
 * A ShapeableImageView whose four corners are rounded to a radius read from XML attributes,
 * applied once in the constructor through the shape appearance model rather than by clipping in
 * onDraw. Its onDraw delegates to the parent and discards any Throwable the parent throws.
 */
package com.example.fastcharging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ShapeableImageView {

    public float cornerRadius = 0.0f;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        cornerRadius = arr.getDimension(R.styleable.RoundCornerImageView_cornerRadius, 0.0f);
        arr.recycle();
        // Builds on the model the parent constructor set up, so its other shape settings carry
        // over; a radius of 0 leaves square corners.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, cornerRadius).build());
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable th) {
        }
    }
}

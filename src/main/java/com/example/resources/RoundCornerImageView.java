/*
 * ShapeableImageView that reads a cornerRadius dimension from its attributes during construction
 * and applies it to all four corners of its shape model. onDraw discards any Throwable the
 * superclass raises while drawing.
 */
package com.example.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ShapeableImageView {

    public float mRadius = 0.0f;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCornerRadius(context, attrs);

    }

    private void applyCornerRadius(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // A missing attribute yields 0, which leaves square corners. getDimension returns pixels,
        // with units already converted.
        mRadius = typedArray.getDimension(R.styleable.RoundCornerImageView_cornerRadius, 0.0f);
        // The radius was already copied out, so recycling here before building the shape is fine.
        typedArray.recycle();
        // Corner family 0 is CornerFamily.ROUNDED; every corner receives the same mRadius.
        setShapeAppearanceModel(getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(0, mRadius)
                .build());

    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {

        }
    }
}

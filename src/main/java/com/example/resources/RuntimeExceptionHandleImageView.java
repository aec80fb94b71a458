/*
 * ShapeableImageView whose onDraw catches and discards any Throwable from the superclass's
 * drawing, so errors never propagate out of the draw pass.
 */
package com.example.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

@SuppressLint("AppCompatCustomView")
public class RuntimeExceptionHandleImageView extends ShapeableImageView {


    /**
     * Only the (context, attrs) constructor is declared.
     */
    public RuntimeExceptionHandleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {

        }
    }
}

// Stand-in for PhotoView (not served by the registry): an ImageView the user can pinch to zoom (1x-3x) and drag.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike PhotoView, which keeps the image's edges inside the view when dragged and also zooms on a
 * double tap and flings, this stub only handles pinch and drag, and a drag can move the image past
 * its edges.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix mZoom = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mDragDetector;
    private float mScale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                mZoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        mDragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) {
                    return false;
                }
                mZoom.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mDragDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void applyZoom() {
        if (mScale <= 1f) {
            mZoom.reset();
            mScale = 1f;
        }
        setScaleType(ScaleType.MATRIX);
        Matrix fit = new Matrix();
        if (getDrawable() != null) {
            float sx = (float) getWidth() / getDrawable().getIntrinsicWidth();
            float sy = (float) getHeight() / getDrawable().getIntrinsicHeight();
            float s = Math.min(sx, sy);
            fit.setScale(s, s);
            fit.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * s) / 2f,
                    (getHeight() - getDrawable().getIntrinsicHeight() * s) / 2f);
        }
        fit.postConcat(mZoom);
        setImageMatrix(fit);
    }
}

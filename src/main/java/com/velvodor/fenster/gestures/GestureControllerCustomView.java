/*
 * A custom view that caches the audio manager and the display width and height in pixels when it
 * is constructed, and makes itself clickable and focusable once inflated.
 */
package com.velvodor.fenster.gestures;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;

public class GestureControllerCustomView extends View {
    /**
     * Field initializers run after the super constructor returns, so getContext() already returns
     * the constructor's context here.
     */
    public AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    public GestureControllerCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

        @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Let the view receive touch and focus events
        setClickable(true);
        setFocusable(true);
    }
}

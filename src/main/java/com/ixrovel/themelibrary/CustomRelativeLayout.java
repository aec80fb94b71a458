/*
 * RelativeLayout whose onMeasure catches and discards any Exception thrown by the normal measure
 * pass, so a failure there does not propagate to the caller.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public
class CustomRelativeLayout extends RelativeLayout
{
    public CustomRelativeLayout(Context context, AttributeSet attrs)
    {
        // Passes defStyleAttr 0, so no default style attribute from the theme is applied.
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        try {
         super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
        catch (Exception e){
         // errors during measuring are ignored
        }

    }
}

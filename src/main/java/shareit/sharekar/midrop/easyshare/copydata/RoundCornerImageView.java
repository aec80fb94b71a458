/*
 * Image view whose four corners are all rounded by one radius taken from its XML attributes. The
 * constructor applies that radius once by rebuilding the parent's shape model, and drawing is left
 * to the parent.
 */
package shareit.sharekar.midrop.easyshare.copydata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ShapeableImageView {

    /**
     * Read only while the shape is built in the constructor, so assigning it afterwards does not
     * by itself reshape the view.
     */
    public float cornerRadius = 0F;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, com.example.resources.R.styleable.RoundCornerImageView);

        // Defaults to 0 when the attribute is absent, which leaves the corners square.
        cornerRadius = a.getDimension(com.example.resources.R.styleable.RoundCornerImageView_cornerRadius, 0.0F);
        a.recycle();

        // toBuilder keeps the rest of the current shape model and replaces only the corners.
        ShapeAppearanceModel myShapeAppearanceModel = getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED,cornerRadius)
                .build();
        setShapeAppearanceModel(myShapeAppearanceModel);
    }
    @Override
    public void onDraw(Canvas canvas) {
        try{
            super.onDraw(canvas);
        }catch (Throwable ignore){
            // drawing errors are swallowed so the view never crashes the layout
        }
    }
}

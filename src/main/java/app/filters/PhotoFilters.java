/*
 * Static helpers that each apply one image adjustment to a Bitmap in place through
 * NativeImageProcessor. Each helper copies every pixel into an int array, lets a native call work
 * on that array, writes the array back into the same bitmap, and returns the bitmap it was given.
 * The caller's bitmap is therefore modified, and it must be mutable for setPixels to write into
 * it.
 */
package app.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public abstract class PhotoFilters {


    public static Bitmap applySaturation(final Bitmap origin, final float saturationScale) {

        final int width = origin.getWidth();
        final int height = origin.getHeight();

        // Holds one packed ARGB int per pixel; for example, a 4 by 3 bitmap needs 12 entries.
        final int[] pixels = new int[width * height];

        // The stride equals the width, so rows are packed with no gaps and pixel (x, y) lands at
        // index y * width + x.
        origin.getPixels(pixels, 0, width, 0, 0, width, height);

        // No value is taken from this call; setPixels below writes whatever the native code left
        // in pixels.
        NativeImageProcessor.doSaturation(pixels, saturationScale, width, height);

        origin.setPixels(pixels, 0, width, 0, 0, width, height);

        return origin;
    }

    public static Bitmap applyColorOverlay(final int color, final float opacity, final float saturationScale, final float brightness, final Bitmap origin) {

        final int width = origin.getWidth();
        final int height = origin.getHeight();

        final int[] pixels = new int[width * height];

        origin.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doColorOverlay(pixels, color, opacity, saturationScale, brightness, width, height);

        origin.setPixels(pixels, 0, width, 0, 0, width, height);

        return origin;
    }


    public static Bitmap applyContrast(final float scale, final Bitmap origin) {

        final int width = origin.getWidth();
        final int height = origin.getHeight();

        final int[] pixels = new int[width * height];

        origin.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doContrast(pixels, scale, width, height);

        origin.setPixels(pixels, 0, width, 0, 0, width, height);

        return origin;
    }


    public static Bitmap applyBrightness(final int brightness, final Bitmap origin) {

        final int width = origin.getWidth();
        final int height = origin.getHeight();

        final int[] pixels = new int[width * height];

        origin.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doBrightness(pixels, brightness, width, height);

        origin.setPixels(pixels, 0, width, 0, 0, width, height);

        return origin;


    }


    /**
     * Each curve step runs only when its tables are given. curveTable is applied first, then the
     * per-channel tables if at least one of them is non-null. With all four tables null, the
     * pixels are written back unchanged.
     */
    public static Bitmap applyCurves(final int[] curveTable, final int[] curveTableRed, final int[] curveTableGreen, final int[] curveTableBlue, final Bitmap origin) {

        final int width = origin.getWidth();
        final int height = origin.getHeight();

        int[] pixels = new int[width * height];

        origin.getPixels(pixels, 0, width, 0, 0, width, height);


        if (curveTable != null) {
            // Unlike the other native calls here, the curve calls return an array, which replaces
            // pixels.
            pixels = NativeImageProcessor.applyRGBCurve(pixels, curveTable, width, height);
        }

        if (curveTableRed != null || curveTableGreen != null || curveTableBlue != null) {
            pixels = NativeImageProcessor.applyChannelCurves(pixels, curveTableRed, curveTableGreen, curveTableBlue, width, height);
        }

        try {
            // setPixels throws IllegalStateException on an immutable bitmap; that case is caught
            // here.
            origin.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (final java.lang.IllegalStateException exp) {
            // The bitmap cannot be written to; it is returned unchanged.
        }

        return origin;

    }

}

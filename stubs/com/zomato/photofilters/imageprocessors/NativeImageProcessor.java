// Stand-in for AndroidPhotoFilters' native image processor (not served by the registry): the same per-pixel
// filters in Java, on packed ARGB pixels.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    private NativeImageProcessor() {
    }

    public static void doSaturation(int[] pixels, float level, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            pixels[i] = saturate(pixels[i], level);
        }
    }

    public static void doColorOverlay(int[] pixels, int color, float opacity, float saturationScale, float brightness,
            int width, int height) {
        int or = (color >> 16) & 0xff;
        int og = (color >> 8) & 0xff;
        int ob = color & 0xff;
        for (int i = 0; i < width * height; i++) {
            int p = saturate(pixels[i], saturationScale);
            int r = Math.round((((p >> 16) & 0xff) * (1 - opacity) + or * opacity) * brightness);
            int g = Math.round((((p >> 8) & 0xff) * (1 - opacity) + og * opacity) * brightness);
            int b = Math.round(((p & 0xff) * (1 - opacity) + ob * opacity) * brightness);
            pixels[i] = argb(p >>> 24, r, g, b);
        }
    }

    public static void doContrast(int[] pixels, float scale, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, Math.round((((p >> 16) & 0xff) - 128) * scale + 128),
                    Math.round((((p >> 8) & 0xff) - 128) * scale + 128), Math.round(((p & 0xff) - 128) * scale + 128));
        }
    }

    public static void doBrightness(int[] pixels, int value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, ((p >> 16) & 0xff) + value, ((p >> 8) & 0xff) + value, (p & 0xff) + value);
        }
    }

    public static int[] applyRGBCurve(int[] pixels, int[] curve, int width, int height) {
        return applyChannelCurves(pixels, curve, curve, curve, width, height);
    }

    public static int[] applyChannelCurves(int[] pixels, int[] red, int[] green, int[] blue, int width, int height) {
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            int p = pixels[i];
            out[i] = argb(p >>> 24, curve(red, (p >> 16) & 0xff), curve(green, (p >> 8) & 0xff), curve(blue, p & 0xff));
        }
        return out;
    }

    private static int curve(int[] table, int value) {
        return table == null ? value : table[value];
    }

    private static int saturate(int p, float level) {
        int r = (p >> 16) & 0xff;
        int g = (p >> 8) & 0xff;
        int b = p & 0xff;
        float gray = 0.299f * r + 0.587f * g + 0.114f * b;
        return argb(p >>> 24, Math.round(gray + (r - gray) * level), Math.round(gray + (g - gray) * level),
                Math.round(gray + (b - gray) * level));
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }
}

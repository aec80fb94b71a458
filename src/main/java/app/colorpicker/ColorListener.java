package app.colorpicker;

/**
 * Told the color (a resolved color value) that ColorAdapter applies to the subtitle.
 */
public interface ColorListener {
    void onColorChanged(int color);
}

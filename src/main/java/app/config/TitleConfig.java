/*
 * Immutable value holding the horizontal title padding used with and without an icon, compared,
 * hashed and printed by those two integers.
 */
package app.config;

public final class TitleConfig {
    public final int horizontalPaddingWithIcon;
    public final int horizontalPaddingWithoutIcon;

    /**
     * The padding without an icon comes first, then the padding with one, the reverse of the field
     * declarations.
     */
    public TitleConfig(int horizontalPaddingWithoutIcon, int horizontalPaddingWithIcon) {
        this.horizontalPaddingWithoutIcon = horizontalPaddingWithoutIcon;
        this.horizontalPaddingWithIcon = horizontalPaddingWithIcon;
    }

    public final int getHorizontalPaddingWithIcon() {
        return this.horizontalPaddingWithIcon;
    }

    public final int getHorizontalPaddingWithoutIcon() {
        return this.horizontalPaddingWithoutIcon;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity gives true at once; null or other types give false; otherwise both paddings
        // must be equal.
        if (this != obj) {
            if (!(obj instanceof TitleConfig)) {
                return false;
            }
            TitleConfig titleConfig = (TitleConfig) obj;
            if (!(this.horizontalPaddingWithoutIcon == titleConfig.horizontalPaddingWithoutIcon && this.horizontalPaddingWithIcon == titleConfig.horizontalPaddingWithIcon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: without-icon 8 and with-icon 12 hash to 8*31+12 = 260.
        return (Integer.hashCode(this.horizontalPaddingWithoutIcon) * 31) + Integer.hashCode(this.horizontalPaddingWithIcon);
    }

    @Override
    public String toString() {
        return "TitleConfig(horizontalPaddingWithoutIcon=" + this.horizontalPaddingWithoutIcon + ", horizontalPaddingWithIcon=" + this.horizontalPaddingWithIcon + ')';
    }
}

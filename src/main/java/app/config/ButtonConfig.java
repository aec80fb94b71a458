/*
 * Immutable value holding three integer button measurements (container size, icon size and icon
 * padding), with equality, hashing and a text form that all compare or print those three fields.
 */
package app.config;

public final class ButtonConfig {
    public final int buttonContainerSize;
    public final int buttonIconPadding;
    public final int buttonIconSize;

    /**
     * Arguments come in the order container size, icon size, padding, which differs from the field
     * declaration order, so positional calls must follow this order.
     */
    public ButtonConfig(int buttonContainerSize, int buttonIconSize, int buttonIconPadding) {
        this.buttonContainerSize = buttonContainerSize;
        this.buttonIconSize = buttonIconSize;
        this.buttonIconPadding = buttonIconPadding;
    }

    public final int getButtonContainerSize() {
        return this.buttonContainerSize;
    }

    public final int getButtonIconPadding() {
        return this.buttonIconPadding;
    }

    public final int getButtonIconSize() {
        return this.buttonIconSize;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; null or any other type is unequal; otherwise all
        // three sizes must match.
        if (this != obj) {
            if (!(obj instanceof ButtonConfig)) {
                return false;
            }
            ButtonConfig buttonConfig = (ButtonConfig) obj;
            if (!(this.buttonContainerSize == buttonConfig.buttonContainerSize && this.buttonIconSize == buttonConfig.buttonIconSize && this.buttonIconPadding == buttonConfig.buttonIconPadding)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: container 10, icon 4, padding 2 gives ((10*31)+4)*31+2 = 9736.
        return (((Integer.hashCode(this.buttonContainerSize) * 31) + Integer.hashCode(this.buttonIconSize)) * 31) + Integer.hashCode(this.buttonIconPadding);
    }

    @Override
    public String toString() {
        return "ButtonConfig(buttonContainerSize=" + this.buttonContainerSize + ", buttonIconSize=" + this.buttonIconSize + ", buttonIconPadding=" + this.buttonIconPadding + ')';
    }
}

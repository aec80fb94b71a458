package ads.util;

import dramerex.gt1;

public abstract class GtSwitchMapHolder {
    public static final int[] $SwitchMap$dramerex$gt1;

    // Maps enum ordinals to switch case indices
    static {
        int[] mapping = new int[gt1.values().length];
        try {
            // Only ordinal 0 gets case 1; every other ordinal stays 0.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$gt1 = mapping;
    }
}

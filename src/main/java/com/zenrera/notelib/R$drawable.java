/*
 * Lists int drawable ids as public static fields, each named drawable_ plus its own value except
 * gnt_outline_shape.
 */
package com.zenrera.notelib;

public final class R$drawable {
    public static int drawable_2131231218 = 2131231218;
    public static int drawable_2131230966 = 2131230966;
    public static int drawable_2131231219 = 2131231219;
    /**
     * gnt_outline_shape, 2131231583, equals
     * com.zenrera.textrecognizer.ResourceIds.drawable.gnt_outline_shape. The two fields are
     * separate and neither is final, so assigning to one leaves the other holding its old value.
     */
    public static int gnt_outline_shape = 2131231583;
    public static int drawable_2131231806 = 2131231806;
    public static int drawable_2131231972 = 2131231972;
    public static int drawable_2131232076 = 2131232076;
    public static int drawable_2131232432 = 2131232432;
    public static int drawable_2131232538 = 2131232538;
    public static int drawable_2131232541 = 2131232541;
    public static int drawable_2131232700 = 2131232700;
    public static int drawable_2131232701 = 2131232701;
    public static int drawable_2131232705 = 2131232705;
    public static int drawable_2131232711 = 2131232711;
    public static int drawable_2131232718 = 2131232718;
    public static int drawable_2131232935 = 2131232935;
    public static int drawable_2131233074 = 2131233074;
    public static int drawable_2131233075 = 2131233075;
    public static int drawable_2131233338 = 2131233338;
}

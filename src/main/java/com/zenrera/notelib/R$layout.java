/*
 * Lists int layout ids as public static fields, each named layout_ followed by the digits of its
 * own value, so the name alone tells a reader the number the field holds.
 */
package com.zenrera.notelib;

/**
 * No value here equals any field of com.zenrera.textrecognizer.ResourceIds.layout, so code written
 * against one class cannot reuse the other's layout ids. Because the fields are not final, none is
 * a constant expression, and none can be used as a switch case label.
 */
public final class R$layout {
    public static int layout_2131559133 = 2131559133;
    public static int layout_2131559165 = 2131559165;
    public static int layout_2131559166 = 2131559166;
    public static int layout_2131559167 = 2131559167;
    public static int layout_2131558469 = 2131558469;
    public static int layout_2131558482 = 2131558482;
    public static int layout_2131558487 = 2131558487;
    public static int layout_2131558490 = 2131558490;
    public static int layout_2131558526 = 2131558526;
    public static int layout_2131558551 = 2131558551;
    public static int layout_2131558560 = 2131558560;
    public static int layout_2131558579 = 2131558579;
    public static int layout_2131558614 = 2131558614;
    public static int layout_2131558615 = 2131558615;
    public static int layout_2131558619 = 2131558619;
    public static int layout_2131558632 = 2131558632;
    public static int layout_2131558655 = 2131558655;
    public static int layout_2131558779 = 2131558779;
    public static int layout_2131558795 = 2131558795;
    public static int layout_2131558986 = 2131558986;
    public static int layout_2131558987 = 2131558987;
    public static int layout_2131558988 = 2131558988;
    public static int layout_2131558989 = 2131558989;
    public static int layout_2131558990 = 2131558990;
    public static int layout_2131558991 = 2131558991;
    public static int layout_2131558992 = 2131558992;
    public static int layout_2131559012 = 2131559012;
    public static int layout_2131559068 = 2131559068;
    public static int layout_2131559086 = 2131559086;
    public static int layout_2131559127 = 2131559127;
}

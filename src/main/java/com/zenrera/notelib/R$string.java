/*
 * Lists int string ids as public static fields. Most are named string_ plus their own value, while
 * save, select, cancel, delete, done and ok carry readable names.
 */
package com.zenrera.notelib;

public final class R$string {
    public static int string_2132019162 = 2132019162;
    public static int string_2132019214 = 2132019214;
    public static int string_2132019219 = 2132019219;
    public static int string_2132019226 = 2132019226;
    public static int string_2132019227 = 2132019227;
    /**
     * save, select, cancel, delete, done and ok hold the same values as their namesakes in
     * com.zenrera.textrecognizer.ResourceIds.string. The fields are still separate and not final,
     * so assigning to one leaves the other unchanged. No numbered field here equals any value in
     * that class.
     */
    public static int save = 2132019311;
    public static int string_2132019357 = 2132019357;
    public static int select = 2132019374;
    public static int string_2132019403 = 2132019403;
    public static int string_2132019452 = 2132019452;
    public static int string_2132019530 = 2132019530;
    public static int string_2132019715 = 2132019715;
    public static int string_2132019960 = 2132019960;
    public static int string_2132020164 = 2132020164;
    public static int string_2132017319 = 2132017319;
    public static int string_2132017417 = 2132017417;
    public static int cancel = 2132017516;
    public static int string_2132017573 = 2132017573;
    public static int string_2132017756 = 2132017756;
    public static int string_2132017757 = 2132017757;
    public static int string_2132017781 = 2132017781;
    /**
     * delete here, 2132017817, differs from R$id.delete, 2131362625. The two are not
     * interchangeable even though both are plain ints.
     */
    public static int delete = 2132017817;
    public static int done = 2132017915;
    public static int string_2132018165 = 2132018165;
    public static int string_2132018347 = 2132018347;
    public static int string_2132018545 = 2132018545;
    public static int string_2132018550 = 2132018550;
    public static int string_2132018636 = 2132018636;
    public static int string_2132018637 = 2132018637;
    public static int string_2132018661 = 2132018661;
    public static int string_2132018779 = 2132018779;
    public static int string_2132018782 = 2132018782;
    public static int string_2132018822 = 2132018822;
    public static int string_2132018832 = 2132018832;
    public static int string_2132018885 = 2132018885;
    public static int string_2132018888 = 2132018888;
    public static int ok = 2132018912;
    public static int string_2132019028 = 2132019028;
    public static int string_2132019030 = 2132019030;
    public static int string_2132019088 = 2132019088;
}

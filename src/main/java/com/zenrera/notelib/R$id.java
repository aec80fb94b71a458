/*
 * Holds int view ids as public static fields. Most are named id_ plus the digits of their own
 * value, and a few carry readable names such as delete, ok or editText. Nothing here computes
 * anything: callers read a field by name and pass the value to whatever lookup expects an id. The
 * fields are not final, so each value stays fixed only until some code assigns to it. They are
 * also not constant expressions, so none of them can be a switch case label.
 */
package com.zenrera.notelib;

/**
 * Declaration order follows no numeric sequence, so the position of a field in this list says
 * nothing about its value. Every readable-named field here has the same value as the same-named
 * field of com.zenrera.textrecognizer.ResourceIds.id; for example, ll_child is 2131363514 in both.
 * None of the numbered fields equals any value in that class.
 */
public final class R$id {
    public static int id_2131362623 = 2131362623;
    public static int id_2131363582 = 2131363582;
    public static int id_2131365086 = 2131365086;
    public static int id_2131362539 = 2131362539;
    public static int id_2131363579 = 2131363579;
    public static int id_2131365078 = 2131365078;
    public static int id_2131362542 = 2131362542;
    public static int id_2131363580 = 2131363580;
    public static int id_2131365079 = 2131365079;
    public static int id_2131362604 = 2131362604;
    public static int id_2131363581 = 2131363581;
    public static int id_2131365084 = 2131365084;
    /**
     * delete, 2131362625, is a view id. R$string.delete holds 2132017817, a different value, so a
     * field's name does not tell which class to read; the caller must pick the class that matches
     * the kind of id it needs.
     */
    public static int delete = 2131362625;
    public static int id_2131363599 = 2131363599;
    public static int id_2131365220 = 2131365220;
    public static int id_2131362629 = 2131362629;
    public static int id_2131363613 = 2131363613;
    public static int id_2131365249 = 2131365249;
    public static int id_2131362659 = 2131362659;
    public static int id_2131363618 = 2131363618;
    public static int zrp = 2131365261;
    public static int id_2131362662 = 2131362662;
    public static int id_2131363680 = 2131363680;
    public static int id_2131365271 = 2131365271;
    public static int id_2131362664 = 2131362664;
    public static int id_2131363704 = 2131363704;
    public static int dialog_text = 2131362679;
    public static int id_2131363712 = 2131363712;
    public static int id_2131362693 = 2131362693;
    public static int id_2131363715 = 2131363715;
    public static int id_2131362706 = 2131362706;
    public static int id_2131363718 = 2131363718;
    public static int id_2131362716 = 2131362716;
    public static int id_2131363722 = 2131363722;
    public static int id_2131362740 = 2131362740;
    /**
     * native_ad_body, native_ad_call_to_action, native_ad_choices and native_ad_title match
     * ResourceIds.id in value. ResourceIds.id also has native_ad_attribution, 2131363822, which
     * has no field here.
     */
    public static int native_ad_body = 2131363823;
    public static int id_2131362755 = 2131362755;
    public static int native_ad_call_to_action = 2131363824;
    public static int id_2131362780 = 2131362780;
    public static int native_ad_choices = 2131363825;
    public static int editText = 2131362782;
    public static int native_ad_title = 2131363855;
    public static int id_2131362794 = 2131362794;
    public static int id_2131363875 = 2131363875;
    public static int id_2131362803 = 2131362803;
    public static int id_2131363881 = 2131363881;
    public static int id_2131362823 = 2131362823;
    public static int id_2131363907 = 2131363907;
    public static int id_2131362831 = 2131362831;
    public static int id_2131363908 = 2131363908;
    public static int id_2131362834 = 2131362834;
    public static int id_2131363909 = 2131363909;
    public static int id_2131362891 = 2131362891;
    public static int id_2131363912 = 2131363912;
    public static int id_2131362903 = 2131362903;
    /**
     * ok here is 2131363925, but R$string.ok is 2132018912. The view id and the string id both fit
     * in an int, yet passing one where the other is expected finds nothing or the wrong item.
     */
    public static int ok = 2131363925;
    public static int id_2131362912 = 2131362912;
    public static int id_2131364024 = 2131364024;
    public static int id_2131362949 = 2131362949;
    public static int id_2131364059 = 2131364059;
    public static int ad_app_icon = 2131361921;
    public static int id_2131362983 = 2131362983;
    public static int id_2131364067 = 2131364067;
    public static int ad_container = 2131361928;
    public static int id_2131363078 = 2131363078;
    public static int id_2131364091 = 2131364091;
    public static int id_2131361957 = 2131361957;
    public static int id_2131363079 = 2131363079;
    public static int id_2131364096 = 2131364096;
    public static int id_2131361972 = 2131361972;
    public static int id_2131363080 = 2131363080;
    public static int id_2131364199 = 2131364199;
    public static int id_2131361976 = 2131361976;
    public static int id_2131363081 = 2131363081;
    public static int id_2131364207 = 2131364207;
    public static int id_2131361977 = 2131361977;
    public static int id_2131363082 = 2131363082;
    public static int id_2131364217 = 2131364217;
    public static int id_2131362051 = 2131362051;
    public static int id_2131363126 = 2131363126;
    public static int id_2131364378 = 2131364378;
    public static int id_2131362101 = 2131362101;
    public static int id_2131363137 = 2131363137;
    public static int id_2131364385 = 2131364385;
    public static int id_2131362103 = 2131362103;
    public static int id_2131363138 = 2131363138;
    public static int id_2131364404 = 2131364404;
    public static int id_2131362107 = 2131362107;
    public static int id_2131363146 = 2131363146;
    public static int id_2131364439 = 2131364439;
    public static int id_2131362108 = 2131362108;
    public static int id_2131363197 = 2131363197;
    public static int id_2131364502 = 2131364502;
    /**
     * bs_cancel, 2131362183, is a view id and is unrelated in value to R$string.cancel,
     * 2132017516.
     */
    public static int bs_cancel = 2131362183;
    public static int id_2131363211 = 2131363211;
    public static int id_2131364512 = 2131364512;
    public static int id_2131362326 = 2131362326;
    public static int id_2131363364 = 2131363364;
    public static int id_2131364628 = 2131364628;
    public static int id_2131362346 = 2131362346;
    public static int id_2131363366 = 2131363366;
    public static int id_2131364680 = 2131364680;
    public static int id_2131362350 = 2131362350;
    public static int id_2131363372 = 2131363372;
    public static int id_2131364693 = 2131364693;
    public static int id_2131362410 = 2131362410;
    public static int id_2131363378 = 2131363378;
    public static int id_2131364697 = 2131364697;
    public static int id_2131362413 = 2131362413;
    public static int id_2131363380 = 2131363380;
    public static int id_2131364723 = 2131364723;
    public static int id_2131362437 = 2131362437;
    public static int id_2131363430 = 2131363430;
    public static int id_2131364747 = 2131364747;
    public static int id_2131362476 = 2131362476;
    public static int id_2131363466 = 2131363466;
    public static int id_2131364774 = 2131364774;
    public static int id_2131362506 = 2131362506;
    public static int id_2131363472 = 2131363472;
    public static int id_2131364791 = 2131364791;
    public static int id_2131362507 = 2131362507;
    public static int id_2131363475 = 2131363475;
    public static int id_2131364793 = 2131364793;
    public static int id_2131362508 = 2131362508;
    public static int id_2131363481 = 2131363481;
    public static int tv_native_ad_action = 2131364997;
    public static int id_2131362509 = 2131362509;
    public static int id_2131363483 = 2131363483;
    public static int id_2131365058 = 2131365058;
    public static int id_2131362510 = 2131362510;
    public static int ll_child = 2131363514;
    public static int id_2131365072 = 2131365072;
    public static int id_2131362511 = 2131362511;
    public static int id_2131363577 = 2131363577;
    public static int id_2131365073 = 2131365073;
    public static int id_2131362512 = 2131362512;
    public static int id_2131363578 = 2131363578;
    public static int id_2131365076 = 2131365076;
}

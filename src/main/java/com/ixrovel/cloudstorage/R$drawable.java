/*
 * Twenty-three public static int fields, declared in text order of their names, so drawableRes10
 * comes right after drawableRes1. Read by numeric suffix from 1 to 23, the values strictly ascend
 * from 2131230988 to 2131233405, so no two fields share a value.
 */
package com.ixrovel.cloudstorage;

public final class R$drawable
{
  /**
   * The fields are not final, so they are not compile-time constants: javac does not inline them
   * into other classes, switch case labels cannot use them, and any code can reassign them at
   * runtime.
   */
  public static int drawableRes1 = 2131230988;
  public static int drawableRes10 = 2131231765;
  public static int drawableRes11 = 2131231766;
  public static int drawableRes12 = 2131231773;
  public static int drawableRes13 = 2131231775;
  public static int drawableRes14 = 2131231776;
  public static int drawableRes15 = 2131231781;
  public static int drawableRes16 = 2131231848;
  public static int drawableRes17 = 2131231973;
  public static int drawableRes18 = 2131232058;
  public static int drawableRes19 = 2131232074;
  public static int drawableRes2 = 2131230989;
  public static int drawableRes20 = 2131232276;
  public static int drawableRes21 = 2131232296;
  public static int drawableRes22 = 2131233402;
  public static int drawableRes23 = 2131233405;
  public static int drawableRes3 = 2131231028;
  public static int drawableRes4 = 2131231029;
  public static int drawableRes5 = 2131231057;
  public static int drawableRes6 = 2131231058;
  public static int drawableRes7 = 2131231758;
  public static int drawableRes8 = 2131231759;
  public static int drawableRes9 = 2131231764;
}

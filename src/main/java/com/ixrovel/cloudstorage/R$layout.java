/*
 * Twenty-seven mutable static int fields, declared in text order of their names. Read by suffix,
 * layoutRes2 through layoutRes27 strictly ascend from 2131558433 to 2131558850.
 */
package com.ixrovel.cloudstorage;

public final class R$layout
{
  /**
   * layoutRes1 holds 2131558860, the largest value here. When sorted by value it therefore sits
   * above layoutRes27, not below layoutRes2, and it still differs from every other field.
   */
  public static int layoutRes1 = 2131558860;
  public static int layoutRes10 = 2131558828;
  public static int layoutRes11 = 2131558829;
  public static int layoutRes12 = 2131558830;
  public static int layoutRes13 = 2131558831;
  public static int layoutRes14 = 2131558832;
  public static int layoutRes15 = 2131558833;
  public static int layoutRes16 = 2131558834;
  public static int layoutRes17 = 2131558835;
  public static int layoutRes18 = 2131558836;
  public static int layoutRes19 = 2131558837;
  public static int layoutRes2 = 2131558433;
  public static int layoutRes20 = 2131558838;
  public static int layoutRes21 = 2131558842;
  public static int layoutRes22 = 2131558843;
  public static int layoutRes23 = 2131558844;
  public static int layoutRes24 = 2131558845;
  public static int layoutRes25 = 2131558846;
  public static int layoutRes26 = 2131558849;
  public static int layoutRes27 = 2131558850;
  public static int layoutRes3 = 2131558601;
  public static int layoutRes4 = 2131558602;
  public static int layoutRes5 = 2131558781;
  public static int layoutRes6 = 2131558782;
  public static int layoutRes7 = 2131558783;
  public static int layoutRes8 = 2131558800;
  public static int layoutRes9 = 2131558827;
}

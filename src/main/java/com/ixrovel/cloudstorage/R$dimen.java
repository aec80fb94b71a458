/*
 * Three mutable static int fields whose values rise with their numeric suffix.
 */
package com.ixrovel.cloudstorage;

public final class R$dimen
{
  public static int dimenRes1 = 2131165351;
  public static int dimenRes2 = 2131165352;
  public static int dimenRes3 = 2131165361;
}

/*
 * One mutable static int field under a plurals name and nothing else.
 */
package com.ixrovel.cloudstorage;

public final class R$plurals
{
  public static int pluralsRes1 = 2131886097;
}

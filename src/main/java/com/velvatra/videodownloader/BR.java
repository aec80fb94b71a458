/*
 * Integer ids naming bindable properties; DataBinderMapperImpl maps each id back to its name.
 */
package com.velvatra.videodownloader;

public class BR {
  public static final int _all = 0;

  public static final int bookmarkViewModel = 1;

  public static final int playList_viewModel = 2;

  public static final int viewModel = 3;
}

/*
 * Callback whose success signals completion without carrying a result.
 */
package com.velvatra.videodownloader;

public interface LoadCallback extends Callback {
  public void onSuccess();
}

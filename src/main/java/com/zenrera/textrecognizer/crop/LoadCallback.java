/*
 * Callback type whose success method takes no arguments or result.
 */
package com.zenrera.textrecognizer.crop;

public interface LoadCallback extends Callback {
  void onSuccess();
}

/*
 * Single callback that OpenSettingDialog invokes when its confirm button is pressed.
 */
package com.zenrera.textrecognizer

interface OnOpenSettingListener {
    fun openSetting()
}

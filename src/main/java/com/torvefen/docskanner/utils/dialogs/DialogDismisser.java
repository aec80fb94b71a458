package com.torvefen.docskanner.utils.dialogs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import callbacks.Action;

final class DialogDismisser implements LifecycleObserver {

    /**
     * Must be set before the owner is destroyed; it is invoked unconditionally.
     */
    public Action callback;

    // Runs the callback once the observed owner is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onPause() {
        callback.invoke();
    }

}

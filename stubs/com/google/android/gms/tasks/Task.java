// Stand-in for the Play services Task API (not available here): an already-finished task whose listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Every task here is already finished when created, succeeded or failed, and is never canceled.
 * Each listener is posted to the main looper, so it runs later even when it is added on the main
 * thread.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public boolean isCanceled() {
        return false;
    }

    public T getResult() {
        // A failed task throws IllegalStateException wrapping its exception here, where the Play
        // services Task throws RuntimeExecutionException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        post(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) post(() -> listener.onFailure(exception));
        return this;
    }

    // These tasks are never canceled, so the listener is never called.
    public Task<T> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}

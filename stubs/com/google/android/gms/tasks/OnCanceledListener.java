// Stand-in for the Play services Task API (not available here).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}

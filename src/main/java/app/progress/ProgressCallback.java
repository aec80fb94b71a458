/*
 * Receives start, finish and error events per int step id, plus long progress values.
 */
package app.progress;

import android.content.Context;

public interface ProgressCallback {

    public void onStepStarted(final int stepId);

    public void onProgressUpdate(final long progress);

    public void onStepFinished(final int stepId);

    public void onStepError(final int stepId, Context context);
}

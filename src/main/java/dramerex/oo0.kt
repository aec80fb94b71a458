/*
 * When invoke runs, builds a FullScreenContentError with code AD_REUSED, a fixed message and a
 * null third argument, then passes it to b.a.
 */
package dramerex

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import kotlinx.coroutines.CoroutineScope

/** Reports ad reuse. */
class oo0(val b: ro0) {

    suspend fun invoke(scope: CoroutineScope) {
        val error = FullScreenContentError(
            FullScreenContentError.ErrorCode.AD_REUSED,
            "This ad has already been shown.",
            null
        );
        b.a(error);
    }

}

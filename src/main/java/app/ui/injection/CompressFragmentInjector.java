/*
 * Declares the single method that injects members into a CompressFragment.
 */
package app.ui.injection;

import com.torvefen.docskanner.ui.CompressFragment;

public interface CompressFragmentInjector {
   void injectCompress(CompressFragment compressFragment);
}

/*
 * Declares the single method that injects members into a RearrangePdfsFragment.
 */
package app.ui.injection;

import com.torvefen.docskanner.ui.RearrangePdfsFragment;

public interface RearrangePdfsFragmentInjector {
   void injectRearrangePdfs(RearrangePdfsFragment rearrangePdfsFragment);
}

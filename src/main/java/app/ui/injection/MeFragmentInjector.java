/*
 * Declares the single method that injects members into a MeFragment.
 */
package app.ui.injection;

import com.torvefen.docskanner.ui.MeFragment;

public interface MeFragmentInjector {
   void injectMe(MeFragment meFragment);
}

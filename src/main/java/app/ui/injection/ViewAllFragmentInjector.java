/*
 * Declares the single method that injects members into a ViewAllFragment.
 */
package app.ui.injection;

import com.torvefen.docskanner.ui.ViewAllFragment;

public interface ViewAllFragmentInjector {
   void injectViewAll(ViewAllFragment viewAllFragment);
}

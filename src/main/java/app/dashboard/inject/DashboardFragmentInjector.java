/*
 * Receives a dashboard fragment to inject; DashboardBaseFragment.inject calls it once.
 */
package app.dashboard.inject;

import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment;

public interface DashboardFragmentInjector {

    void injectFragment(DashboardFragment fragment);

}

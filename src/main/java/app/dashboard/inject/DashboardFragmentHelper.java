/*
 * Sets a dashboard fragment's presenter field directly, from outside the fragment.
 */
package app.dashboard.inject;

import com.torvefen.docskanner.ui.dashboard.DashboardPresenter;

import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment;

public abstract class DashboardFragmentHelper {

    public static void setPresenter(DashboardFragment fragment, DashboardPresenter presenter) {
        fragment.presenter = presenter;
    }

}

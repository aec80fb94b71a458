/*
 * Declares the member-injection call a component offers for DashboardActivity.
 */
package app.dashboard.inject;

import com.torvefen.docskanner.ui.dashboard.DashboardActivity;

public interface DashboardActivityInjector {
    void injectDashboardActivity(DashboardActivity dashboardActivity);
}

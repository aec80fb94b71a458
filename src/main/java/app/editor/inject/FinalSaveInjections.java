/*
 * Hands a DashboardPresenter to a FinalSaveFragment by passing it to the fragment's
 * setPendingDialog method.
 */
package app.editor.inject;

import com.torvefen.docskanner.ui.editor.FinalSaveFragment;

import com.torvefen.docskanner.ui.dashboard.DashboardPresenter;

public abstract class FinalSaveInjections {

    public static void setPresenter(FinalSaveFragment fragment, DashboardPresenter presenter) {
        fragment.setPendingDialog(presenter);
    }

}

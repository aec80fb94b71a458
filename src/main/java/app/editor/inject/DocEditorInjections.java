/*
 * Hands a DashboardPresenter to a DocEditorFragment by passing it to the fragment's setFilterState
 * method.
 */
package app.editor.inject;

import com.torvefen.docskanner.ui.editor.DocEditorFragment;

import com.torvefen.docskanner.ui.dashboard.DashboardPresenter;

public abstract class DocEditorInjections {

    public static void setPresenter(DocEditorFragment fragment, DashboardPresenter presenter) {
        fragment.setFilterState(presenter);
    }

}

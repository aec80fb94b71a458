/*
 * Declares the single injection entry point that accepts a FinalSaveFragment.
 */
package app.editor.inject;

import com.torvefen.docskanner.ui.editor.FinalSaveFragment;

public interface FinalSaveInjector {
    void inject(FinalSaveFragment fragment);
}

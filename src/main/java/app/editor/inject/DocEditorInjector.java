/*
 * Declares the single injection entry point that accepts a DocEditorFragment.
 */
package app.editor.inject;

import com.torvefen.docskanner.ui.editor.DocEditorFragment;

public interface DocEditorInjector {
    void inject(DocEditorFragment fragment);
}

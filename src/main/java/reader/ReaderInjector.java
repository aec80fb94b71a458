package reader;

import com.torvefen.docskanner.ui.views.DocEditorView;

public interface ReaderInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectDocEditorView(DocEditorView docEditorView);
}

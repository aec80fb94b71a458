package documents;

import com.torvefen.docskanner.ui.preview.DocPreviewFragment;

public interface DocPreviewFragmentInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectDocPreviewFragment(DocPreviewFragment docPreviewFragment);
}

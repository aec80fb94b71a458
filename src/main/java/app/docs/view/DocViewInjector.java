package app.docs.view;

import com.torvefen.docskanner.ui.views.docs.Preview;

public interface DocViewInjector {
    /**
     * The component is cast to this type, and this is called once per instance.
     */
    void injectPreview(Preview preview);
}

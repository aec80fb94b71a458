/*
 * Static setters that hand a DocEditorView its metadata provider, image loader and zoom-listener
 * factory, each forwarding to the view's own setter; the private constructor keeps instances from
 * being made.
 */
package app.editor.view;

import app.core.FileMetadataProvider;
import app.zoom.factory.ZoomListenerFactory;

import com.torvefen.docskanner.ui.views.DocEditorView;

import docs.adapters.ImageLoader;

public final class DocEditorViewInjector {

    private DocEditorViewInjector() {
    }

    public static void injectMetadataProvider(DocEditorView view, FileMetadataProvider metadataProvider) {
        view.setMetadataProvider(metadataProvider);
    }

    public static void injectImageLoader(DocEditorView view, ImageLoader imageLoader) {
        view.setImageLoader(imageLoader);
    }

    public static void injectZoomFactory(DocEditorView view, ZoomListenerFactory zoomListenerFactory) {
        view.setZoomListenerFactory(zoomListenerFactory);
    }
}

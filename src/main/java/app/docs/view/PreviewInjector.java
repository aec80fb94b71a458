/*
 * Static setters that hand a Preview its metadata provider, image loader and zoom-listener
 * factory, each forwarding to the view's own setter; the private constructor keeps instances from
 * being made.
 */
package app.docs.view;

import app.core.FileMetadataProvider;
import app.zoom.factory.ZoomListenerFactory;

import com.torvefen.docskanner.ui.views.docs.Preview;

import docs.adapters.ImageLoader;

public final class PreviewInjector {

    private PreviewInjector() {
    }

    public static void injectMetadataProvider(Preview view, FileMetadataProvider metadataProvider) {
        view.setMetadataProvider(metadataProvider);
    }

    public static void injectImageLoader(Preview view, ImageLoader imageLoader) {
        view.setImageLoader(imageLoader);
    }

    public static void injectZoomFactory(Preview view, ZoomListenerFactory zoomListenerFactory) {
        view.setZoomListenerFactory(zoomListenerFactory);
    }
}

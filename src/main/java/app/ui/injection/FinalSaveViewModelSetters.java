/*
 * Static helpers that pass an ImageLoader and a ZoomListenerFactory to a FinalSaveViewModel
 * through its own setters, after construction.
 */
package app.ui.injection;

import app.zoom.factory.ZoomListenerFactory;

import com.torvefen.docskanner.ui.FinalSaveViewModel;

import docs.adapters.ImageLoader;

public abstract class FinalSaveViewModelSetters {
   public static void setPendingConverter(FinalSaveViewModel instance, ImageLoader dependency) {
      instance.setPendingConverter(dependency);
   }

   public static void setPendingRequest(FinalSaveViewModel instance, ZoomListenerFactory dependency) {
      instance.setPendingRequest(dependency);
   }
}

package app.ui.injection;

import androidx.lifecycle.SavedStateHandle;

import app.context.CameraPresenceVerifier;
import app.context.PermissionVerifier;
import app.pipeline.ConvertImageToPdfUseCase;
import app.pipeline.Loader;
import app.pipeline.Saver;

import com.torvefen.docskanner.ui.FinalSaveViewModel;

import app.thumbnails.ThumbnailCache;

import app.documents.DocumentRenamer;
import app.documents.FileNameResolver;
import app.documents.PageCounter;
import app.documents.PdfDocumentFileFactory;

import app.resources.StringProvider;

import app.factories.AssistedViewModelFactory;

/**
 * Holds only a static factory method and is never instantiated for its own state.
 */
public abstract class FinalSaveViewModelFactory implements AssistedViewModelFactory {
   public static FinalSaveViewModel createViewModel(Saver saver, StringProvider stringProvider,
       SavedStateHandle handle, CameraPresenceVerifier cameraPresenceVerifier,
       PermissionVerifier permissionVerifier, FileNameResolver fileNameResolver,
       PageCounter pageCounter, DocumentRenamer documentRenamer, ThumbnailCache thumbnailCache,
       PdfDocumentFileFactory pdfDocumentFilePageMoreFactory,
       ConvertImageToPdfUseCase convertImageToPdf, Loader quickLoader) {
      // Arguments go to the FinalSaveViewModel constructor in the same order, so both lists must
      // change together. Nothing is checked here.
      return new FinalSaveViewModel(saver, stringProvider, handle, cameraPresenceVerifier,
          permissionVerifier, fileNameResolver, pageCounter, documentRenamer, thumbnailCache,
          pdfDocumentFilePageMoreFactory, convertImageToPdf, quickLoader);
   }
}

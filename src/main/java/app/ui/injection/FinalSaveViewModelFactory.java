/*
 * Builds a FinalSaveViewModel by passing twelve collaborators straight to its constructor in the
 * order received. The class is abstract, holds no state and is used only through its static
 * method.
 */
package app.ui.injection;

import androidx.lifecycle.SavedStateHandle;

import app.context.PermissionVerifier;
import app.pipeline.Loader;
import app.pipeline.Saver;

import com.torvefen.docskanner.data.CopyFileUseCase;
import com.torvefen.docskanner.ui.FinalSaveViewModel;

import files.PdfDocumentFileFactory;
import files.PdfDocumentFileNameFactory;
import files.ShareableUriFactory;
import files.TemporaryImageFileFactory;

import providers.StringProvider;

import verification.FileNameExtensionVerifier;

import verifiers.CameraPresenceVerifier;

import app.factories.AssistedViewModelFactory;

public abstract class FinalSaveViewModelFactory implements AssistedViewModelFactory {
   /**
    * Performs no checks or conversions, so a null or wrong argument reaches the FinalSaveViewModel
    * constructor unchanged; clearAppCacheUseCase is typed as a Loader and is passed last.
    */
   public static FinalSaveViewModel createViewModel(Saver saver, StringProvider stringProvider,
       SavedStateHandle handle, CameraPresenceVerifier cameraPresenceVerifier,
       PermissionVerifier permissionVerifier, TemporaryImageFileFactory temporaryImageFileFactory,
       ShareableUriFactory shareableUriFactory, PdfDocumentFileNameFactory pdfDocumentFileNameFactory,
       FileNameExtensionVerifier fileNameExtensionVerifier, PdfDocumentFileFactory pdfDocumentFileFactory,
       CopyFileUseCase copyFileUseCase, Loader clearAppCacheUseCase) {
      return new FinalSaveViewModel(saver, stringProvider, handle, cameraPresenceVerifier,
          permissionVerifier, temporaryImageFileFactory, shareableUriFactory, pdfDocumentFileNameFactory,
          fileNameExtensionVerifier, pdfDocumentFileFactory, copyFileUseCase, clearAppCacheUseCase);
   }

}

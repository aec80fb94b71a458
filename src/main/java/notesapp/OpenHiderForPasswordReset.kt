/*
 * Picks which password-reset screen to open from the configured app id.
 */
package notesapp

suspend fun openHiderForPasswordReset(edit: NoteCategoryEdit) {
    when (AdsHasMap[AdType.AppId]) {
        listOfAppId.first(), listOfAppId.get(1) -> {
            OpenHider.openHiderFileManagerRestPassword(edit)
        }

        else -> {
            // Other app ids open a reset screen only when fromVideoDownloader() returns true.
            if (fromVideoDownloader())
            OpenHider.openHiderVideoDownloaderRestPassword(edit)
        }
    }

}

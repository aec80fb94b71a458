/*
 * Opens the hider's password-reset screen chosen by the app ID, or does nothing.
 */
package notesapp

internal suspend fun NotesScreenActivity.openHiderForAppId() {
    when(AdsHasMap[AdType.AppId]) {
        // Neither branch applies when the ID is not one of the first two and the screen was not
        // opened from the video downloader.
        listOfAppId.first(), listOfAppId[1] -> OpenHider.openHiderFileManagerRestPassword(this)
        else -> if(fromVideoDownloader()) OpenHider.openHiderVideoDownloaderRestPassword(this)
    }
}

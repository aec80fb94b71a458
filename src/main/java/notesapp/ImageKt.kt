/*
 * Builds an image's PNG file name and its full and thumbnail URLs by plain string concatenation.
 */
@file:JvmName("ImageKt")

package notesapp

fun Image.toNameWithExtension(): String {
    return name + ".png"
}

fun Image.toUrl(baseUrl: String): String {
    return baseUrl + url
}

fun Image.toThumbnail(baseUrl: String): String {
    return baseUrl + thumbnail
}

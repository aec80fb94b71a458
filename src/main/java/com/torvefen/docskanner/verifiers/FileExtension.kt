/*
 * Names three file types by bare extension; suffix adds the leading dot.
 */
package com.torvefen.docskanner.verifiers

enum class FileExtension(val extension: String) {
    PDF("pdf"),
    JPG("jpg"),
    PNG("png");

    val suffix: String get() = ".$extension"
}

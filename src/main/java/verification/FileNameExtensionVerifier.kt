package verification

import com.torvefen.docskanner.verifiers.FileExtension

/**
 * A file name passes when it has something before the extension, ends with the extension asked
 * for (any letter case) and holds none of the characters file systems refuse.
 */
open class FileNameExtensionVerifier {

    open fun verify(fileName: String?, extension: FileExtension): Boolean {
        val name = fileName?.trim() ?: return false
        if (!name.endsWith(extension.suffix, ignoreCase = true)) return false
        val base = name.dropLast(extension.suffix.length)
        if (base.isBlank()) return false
        return name.none { it in FORBIDDEN || it.code < 0x20 }
    }

    private companion object {
        const val FORBIDDEN = "/\\:*?\"<>|"
    }
}

package com

/** Paths the file manager picked to hide; the calculator moves them into the vault once the PIN is entered. */
object DataHolderforHiderx {
    var selectedPaths: ArrayList<String>? = null
}

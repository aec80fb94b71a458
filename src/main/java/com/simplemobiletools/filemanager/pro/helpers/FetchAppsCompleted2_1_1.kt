package com.simplemobiletools.filemanager.pro.helpers

internal class FetchAppsCompleted2_1_1(private val model: DataViewModel) {
    fun execute() = postVideoFoldersData(model)
}

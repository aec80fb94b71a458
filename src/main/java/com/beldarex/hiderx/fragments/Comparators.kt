/*
 * Four aliases map onto two comparator types, so either name refers to the same class.
 */
package com.beldarex.hiderx.fragments

typealias FileSortComparator = FileLastModifiedComparator

typealias FileComparator = FileLastModifiedComparator

typealias FolderNameComparator = HiddenFileComparator

typealias HiddenFilesComparator = HiddenFileComparator

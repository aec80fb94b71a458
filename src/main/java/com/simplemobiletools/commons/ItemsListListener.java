package com.simplemobiletools.commons;

/**
 * Told when the user removes a folder, given by its path, from a list.
 */
public interface ItemsListListener {
    void deleteFolder(String item);
}

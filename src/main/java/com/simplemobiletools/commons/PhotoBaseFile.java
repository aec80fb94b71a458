/*
 * Serializable base for photo items that holds file info, position and count under Gson JSON
 * names, plus a selected flag that subclasses read when comparing items.
 */
package com.simplemobiletools.commons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoBaseFile implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("file_info")
    FileInfo fileInfo;

    @SerializedName("position")
    int position;

    @SerializedName("count")
    int count;

    public boolean selected;

    public static abstract class FileInfo implements Serializable {

    }

    public void setSelected(boolean selected){
        this.selected=selected;
    }


    public FileInfo getFileInfo() {
        return null;
    }
}

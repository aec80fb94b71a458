/*
 * Mutable holder of a video's metadata, kept as public strings, alongside an optional thumbnail
 * bitmap and its path.
 */
package com.velvatra.videodownloader;

import android.graphics.Bitmap;

public class VideoDetailsModel {
    public String width;
    public String height;
    public String duration = "";
    public String bitrate;
    public String videoCodecs;
    public String genre;
    public String title;
    public Bitmap bitmap = null;
    public String size = "0";
    public String formatedsize = "";
    public String bitmapPath = "";
    public String streamingURL;
}

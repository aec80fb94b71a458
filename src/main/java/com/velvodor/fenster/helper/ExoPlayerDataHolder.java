/*
 * Passes a playlist and a one-shot map between components through an enum singleton, storing the
 * given references without copying them.
 */
package com.velvodor.fenster.helper;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.HashMap;
import java.util.List;

public enum ExoPlayerDataHolder
{
    INSTANCE;

    public List<VideoFileInfo> playlist;
    public HashMap pendingMap;

    /**
     * Returns the pending map and clears it, so a second call with no new setPendingMap returns
     * null.
     */
    public static HashMap takePendingMap( )
    {
        ExoPlayerDataHolder holder = INSTANCE;
        HashMap bundle = holder.pendingMap;
        holder.pendingMap = null;
        return bundle;
    }

    public static List<VideoFileInfo> getPlaylist( )
    {
        return INSTANCE.playlist;
    }

    /**
     * Returns the same field as getPlaylist.
     */
    public static List<VideoFileInfo> getPlyList( )
    {
        return INSTANCE.playlist;
    }

    public static void setPendingMap( final HashMap bundle )
    {
        INSTANCE.pendingMap = bundle;
    }

    public static void setPlaylist( final List<VideoFileInfo> playlist )
    {
        INSTANCE.playlist = playlist;
    }

    public static void e( final List<VideoFileInfo> playlist )
    {
        setPlaylist(playlist);
    }

}

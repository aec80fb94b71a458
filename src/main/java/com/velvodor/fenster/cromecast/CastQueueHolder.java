/*
 * Keeps one shared video queue in the enum singleton: setQueue and c store the given list
 * reference as is, and getQueue returns it, or null until it is set.
 */
package com.velvodor.fenster.cromecast;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.List;

public enum CastQueueHolder
{
    INSTANCE;

    public List<VideoFileInfo> queue;

    public static List<VideoFileInfo> getQueue( )
    {
        return INSTANCE.queue;
    }

    public static void setQueue( final List<VideoFileInfo> queue )
    {
        INSTANCE.queue = queue;
    }

    public static void c( final List<VideoFileInfo> queue )
    {
        setQueue(queue);
    }

}

package com.velvodor.fenster.cromecast;

import java.util.List;

/**
 * One holder for the whole process; the queue is kept by reference.
 */
public enum CastQueueHolder
{
    INSTANCE;

    public List queue;

    public static List getQueue( )
    {
        return INSTANCE.queue;
    }

    public static void setQueue( final List queue )
    {
        INSTANCE.queue = queue;
    }

}

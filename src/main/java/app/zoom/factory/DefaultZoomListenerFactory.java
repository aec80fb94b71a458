/*
 * Creates a ZoomAdapterImpl, passing both integer arguments unchanged.
 */
package app.zoom.factory;

import docs.adapters.ZoomAdapter;

public final class DefaultZoomListenerFactory
    implements ZoomListenerFactory
{

    public ZoomAdapter create(int i, int j)
    {
        return new ZoomAdapterImpl(i, j);
    }

    public DefaultZoomListenerFactory()
    {
    }
}

/*
 * Declares one method that builds a ZoomAdapter from two integer arguments.
 */
package app.zoom.factory;

import docs.adapters.ZoomAdapter;

public interface ZoomListenerFactory
{

    ZoomAdapter create(int i, int j);
}

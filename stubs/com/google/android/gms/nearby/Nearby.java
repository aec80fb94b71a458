// Stand-in for Nearby Connections (play-services-nearby, not available here): the clients of this process find and connect to each other (see ConnectionsClient).
package com.google.android.gms.nearby;

import android.content.Context;
import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {
    private Nearby() {}

    public static ConnectionsClient getConnectionsClient(Context context) {
        return ConnectionsClient.forContext(context);
    }
}

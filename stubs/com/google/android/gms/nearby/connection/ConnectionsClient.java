// Stand-in for Nearby Connections (play-services-nearby, not available here): advertising and discovery start, but no endpoint is ever found.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class ConnectionsClient {
    public static final ConnectionsClient INSTANCE = new ConnectionsClient();

    private ConnectionsClient() {}

    private static Task<Void> unknownEndpoint() {
        return Task.forException(new ApiException(new Status(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN, "STATUS_ENDPOINT_UNKNOWN")));
    }

    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        return Task.forResult(null);
    }

    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        return Task.forResult(null);
    }

    public void stopAdvertising() {}

    public void stopDiscovery() {}

    public void stopAllEndpoints() {}

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        return unknownEndpoint();
    }

    public Task<Void> acceptConnection(String endpointId, PayloadCallback callback) {
        return unknownEndpoint();
    }

    public Task<Void> rejectConnection(String endpointId) {
        return unknownEndpoint();
    }

    public Task<Void> sendPayload(String endpointId, Payload payload) {
        return unknownEndpoint();
    }

    public void disconnectFromEndpoint(String endpointId) {}
}

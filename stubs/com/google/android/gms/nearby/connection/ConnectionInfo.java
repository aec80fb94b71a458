// Stand-in for Nearby Connections (play-services-nearby, not available here): advertising and discovery start, but no endpoint is ever found.
package com.google.android.gms.nearby.connection;

public final class ConnectionInfo {
    private final String endpointName;
    private final String authenticationToken;
    private final boolean incomingConnection;

    public ConnectionInfo(String endpointName, String authenticationToken, boolean incomingConnection) {
        this.endpointName = endpointName;
        this.authenticationToken = authenticationToken;
        this.incomingConnection = incomingConnection;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public boolean isIncomingConnection() {
        return incomingConnection;
    }
}

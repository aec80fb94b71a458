// Stand-in for Nearby Connections (play-services-nearby, not available here): the devices are the
// clients of this process; an advertiser is found by the discoverers of its service id, a connection
// opens once both ends accept, and payloads go to the other end, files over a loopback socket into
// Download/.nearby of the shared storage. Callbacks arrive on the main thread.
package com.google.android.gms.nearby.connection;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ConnectionsClient {
    private static final Map<Context, ConnectionsClient> CLIENTS = new WeakHashMap<>();
    private static final Map<String, ConnectionsClient> ENDPOINTS = new HashMap<>();
    private static int nextId = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String id;
    private String name;
    private String advertisedService;
    private ConnectionLifecycleCallback advertisingCallback;
    private String discoveredService;
    private EndpointDiscoveryCallback discoveryCallback;
    private final Map<String, ConnectionLifecycleCallback> lifecycles = new HashMap<>();
    private final Map<String, PayloadCallback> accepted = new HashMap<>();
    private final List<String> connected = new ArrayList<>();

    private ConnectionsClient() {
        synchronized (ENDPOINTS) {
            // Endpoint ids here are EP1, EP2 and so on, counted in creation order within this
            // process.
            id = "EP" + (nextId++);
            ENDPOINTS.put(id, this);
        }
    }

    public static ConnectionsClient forContext(Context context) {
        synchronized (CLIENTS) {
            ConnectionsClient client = CLIENTS.get(context);
            if (client == null) {
                client = new ConnectionsClient();
                CLIENTS.put(context, client);
            }
            return client;
        }
    }

    private static ConnectionsClient endpoint(String endpointId) {
        synchronized (ENDPOINTS) {
            return endpointId == null ? null : ENDPOINTS.get(endpointId);
        }
    }

    private static Task<Void> failure(int code) {
        return Task.forException(new ApiException(new Status(code, "STATUS_" + code)));
    }

    /**
     * A second call just replaces the name, service and callback, and the options are ignored; the
     * library fails a second call with STATUS_ALREADY_ADVERTISING and finds only peers using the
     * same strategy.
     */
    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        this.name = name;
        advertisedService = serviceId;
        advertisingCallback = callback;
        List<ConnectionsClient> all;
        synchronized (ENDPOINTS) {
            all = new ArrayList<>(ENDPOINTS.values());
        }
        for (ConnectionsClient other : all) {
            if (other != this && serviceId.equals(other.discoveredService)) other.found(this);
        }
        return Task.forResult(null);
    }

    /**
     * A repeated call overwrites the earlier service and callback here; the library fails it with
     * STATUS_ALREADY_DISCOVERING.
     */
    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        discoveredService = serviceId;
        discoveryCallback = callback;
        List<ConnectionsClient> all;
        synchronized (ENDPOINTS) {
            all = new ArrayList<>(ENDPOINTS.values());
        }
        for (ConnectionsClient other : all) {
            if (other != this && serviceId.equals(other.advertisedService)) found(other);
        }
        return Task.forResult(null);
    }

    private void found(ConnectionsClient advertiser) {
        EndpointDiscoveryCallback callback = discoveryCallback;
        DiscoveredEndpointInfo info = new DiscoveredEndpointInfo(advertiser.advertisedService, advertiser.name);
        main.post(() -> callback.onEndpointFound(advertiser.id, info));
    }

    public void stopAdvertising() {
        advertisedService = null;
    }

    public void stopDiscovery() {
        discoveredService = null;
    }

    public void stopAllEndpoints() {
        stopAdvertising();
        stopDiscovery();
        for (String other : new ArrayList<>(connected)) disconnectFromEndpoint(other);
    }

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        ConnectionsClient other = endpoint(endpointId);
        if (other == null || other.advertisingCallback == null) return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
        this.name = name;
        lifecycles.put(endpointId, callback);
        other.lifecycles.put(id, other.advertisingCallback);
        // Both ends see the same token, a number below 10000 from the hash of the two ids, rather
        // than one made by the library's connection handshake.
        String token = Integer.toString(Math.abs((id + endpointId).hashCode()) % 10000);
        main.post(() -> callback.onConnectionInitiated(endpointId, new ConnectionInfo(other.name, token, false)));
        ConnectionLifecycleCallback remote = other.advertisingCallback;
        main.post(() -> remote.onConnectionInitiated(id, new ConnectionInfo(name, token, true)));
        return Task.forResult(null);
    }

    public Task<Void> acceptConnection(String endpointId, PayloadCallback callback) {
        ConnectionsClient other = endpoint(endpointId);
        if (other == null || !lifecycles.containsKey(endpointId)) return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
        accepted.put(endpointId, callback);
        if (other.accepted.containsKey(id)) {
            connected.add(endpointId);
            other.connected.add(id);
            resolve(endpointId, ConnectionsStatusCodes.STATUS_OK);
            other.resolve(id, ConnectionsStatusCodes.STATUS_OK);
        }
        return Task.forResult(null);
    }

    public Task<Void> rejectConnection(String endpointId) {
        ConnectionsClient other = endpoint(endpointId);
        if (other == null || !lifecycles.containsKey(endpointId)) return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
        resolve(endpointId, ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED);
        other.resolve(id, ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED);
        return Task.forResult(null);
    }

    private void resolve(String endpointId, int code) {
        ConnectionLifecycleCallback callback = lifecycles.get(endpointId);
        if (code != ConnectionsStatusCodes.STATUS_OK) {
            lifecycles.remove(endpointId);
            accepted.remove(endpointId);
        }
        main.post(() -> callback.onConnectionResult(endpointId, new ConnectionResolution(new Status(code))));
    }

    public Task<Void> sendPayload(String endpointId, Payload payload) {
        ConnectionsClient other = endpoint(endpointId);
        if (other == null || !connected.contains(endpointId)) return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
        PayloadCallback mine = accepted.get(endpointId);
        PayloadCallback theirs = other.accepted.get(id);
        long id = payload.getId();
        String from = this.id;
        // Byte arrays of any size go through here; the library refuses ones larger than
        // MAX_BYTES_DATA_SIZE.
        if (payload.getType() == Payload.Type.BYTES) {
            long size = payload.asBytes().length;
            Payload copy = Payload.received(id, payload.asBytes().clone(), null);
            main.post(() -> {
                theirs.onPayloadReceived(from, copy);
                theirs.onPayloadTransferUpdate(from, new PayloadTransferUpdate(id, PayloadTransferUpdate.Status.SUCCESS, size, size));
                mine.onPayloadTransferUpdate(endpointId, new PayloadTransferUpdate(id, PayloadTransferUpdate.Status.SUCCESS, size, size));
            });
            return Task.forResult(null);
        }
        // Any payload that is not BYTES goes down this file path; the library also carries STREAM
        // payloads as a live stream.
        java.io.File source = payload.asFile().asJavaFile();
        long size = source.length();
        java.io.File folder = new java.io.File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/.nearby");
        folder.mkdirs();
        java.io.File target = new java.io.File(folder, Long.toString(Math.abs(id)));
        Thread thread = new Thread(() -> {
            int status = PayloadTransferUpdate.Status.SUCCESS;
            try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                Thread writer = new Thread(() -> {
                    try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
                         OutputStream out = socket.getOutputStream();
                         InputStream in = new FileInputStream(source)) {
                        in.transferTo(out);
                    } catch (Exception ignored) {
                    }
                });
                writer.start();
                try (Socket socket = server.accept();
                     InputStream in = socket.getInputStream();
                     OutputStream out = new FileOutputStream(target)) {
                    Payload copy = Payload.received(id, null, target);
                    main.post(() -> theirs.onPayloadReceived(from, copy));
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long sofar = done;
                        main.post(() -> {
                            theirs.onPayloadTransferUpdate(from, new PayloadTransferUpdate(id, PayloadTransferUpdate.Status.IN_PROGRESS, size, sofar));
                            mine.onPayloadTransferUpdate(endpointId, new PayloadTransferUpdate(id, PayloadTransferUpdate.Status.IN_PROGRESS, size, sofar));
                        });
                    }
                    if (done != size) status = PayloadTransferUpdate.Status.FAILURE;
                }
                writer.join();
            } catch (Exception e) {
                status = PayloadTransferUpdate.Status.FAILURE;
            }
            int result = status;
            main.post(() -> {
                theirs.onPayloadTransferUpdate(from, new PayloadTransferUpdate(id, result, size, size));
                mine.onPayloadTransferUpdate(endpointId, new PayloadTransferUpdate(id, result, size, size));
            });
        }, "nearby-payload");
        thread.start();
        return Task.forResult(null);
    }

    public void disconnectFromEndpoint(String endpointId) {
        ConnectionsClient other = endpoint(endpointId);
        connected.remove(endpointId);
        lifecycles.remove(endpointId);
        accepted.remove(endpointId);
        if (other == null || !other.connected.remove(id)) return;
        ConnectionLifecycleCallback callback = other.lifecycles.remove(id);
        other.accepted.remove(id);
        String from = id;
        if (callback != null) main.post(() -> callback.onDisconnected(from));
    }
}

/*
 * Caches one Session per type string, each built from the shared Context and InstanceProvider.
 * getSession is the cached path, and createSession always builds a new uncached one.
 */
package app.registry;

import android.content.Context;

import app.inject.InstanceProvider;
import app.session.Session;

import java.util.HashMap;
import java.util.Map;

public class SessionRegistry{
    public final Context context;
    public final InstanceProvider factory;
    public final Map<String, Session> cache = new HashMap<>();
    public SessionRegistry(Context context, InstanceProvider factory){
        this.context = context;
        this.factory = factory;
    }
    /**
     * Unsynchronized and uncached: each call returns a fresh Session, separate from any held in
     * the cache.
     */
    public Session createSession(String type) {
        return new Session(
                context,
                factory,
                type
        );
    }

    // Returns the cached session for the type, creating it on first use
    public synchronized Session getSession(String type) {
        // Because the map is a HashMap, a null type is a valid key and gets its own cached
        // session.
        if (!cache.containsKey(type)) {
            cache.put(type, createSession(type));
        }
        return cache.get(type);
    }


}

/*
 * Wraps androidx Pools so that acquiring from an empty pool builds a fresh object from a Factory,
 * and releasing runs a Resetter before the object goes back into the pool. Objects that implement
 * Poolable also have their StateVerifier updated: marked not recycled on acquire and recycled on
 * release. The static helpers assemble these wrappers, including a synchronized list pool whose
 * resetter clears each list.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {

    /**
     * Shared resetter that leaves released objects untouched; createPool uses it.
     */
    public static final Resetter noOpResetter = new Resetter<Object>() {
        public void reset(Object object) {
        }
    };

    public static Pools.Pool createPool(Pools.Pool pool, Factory factory) {
        return createPoolWithResetter(pool, factory, getNoOpResetter());
    }

    public static Pools.Pool createPoolWithResetter(Pools.Pool pool, Factory factory, Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    public static Resetter getNoOpResetter() {
        return noOpResetter;
    }

    /**
     * Thread-safe variant whose inner SynchronizedPool keeps at most maxPoolSize idle objects.
     */
    public static Pools.Pool createSynchronizedPool(int maxPoolSize, Factory factory) {
        return createPool(new Pools.SynchronizedPool<>(maxPoolSize), factory);
    }

    /**
     * List pool that keeps up to 20 idle lists.
     */
    public static Pools.Pool createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * Released lists are cleared before they are stored, so a list taken from the pool starts
     * empty, just like a newly created ArrayList.
     */
    public static Pools.Pool createListPool(int size) {
        return createPoolWithResetter(new Pools.SynchronizedPool<List>(size), new Factory<List>() {
            @Override
            public List create() {
                return new ArrayList<>();
            }
        }, new Resetter<List>() {
            @Override
            public void reset(List object) {
                clearList(object);
            }

            public void clearList(List list) {
                list.clear();
            }
        });
    }


    public interface Poolable {

        StateVerifier getTracker();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // Pools.Pool
        public T acquire() {
            T object = (T) pool.acquire();
            // Null means the pool had nothing idle, so a new object is made. Its class is logged
            // only when verbose logging (level 2) is enabled for the FactoryPools tag.
            if (object == null) {
                object = (T) factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + object.getClass());
                }
            }
            // Resetting the tracker here lets throwIfRecycled pass again for an object that is
            // back in use.
            if (object instanceof Poolable) {
                ((Poolable) object).getTracker().setRecycled(false);
            }
            return (T) object;
        }

        @Override // Pools.Pool
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getTracker().setRecycled(true);
            }
            // Reset happens before the pool call, so an object the pool turns away is still reset
            // and marked recycled. A full pool rejects it and returns false, for example the 21st
            // release into a 20-slot list pool.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}

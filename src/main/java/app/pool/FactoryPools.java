/*
 * Builds object pools that allocate on demand. Each acquire takes a pooled object or makes a new
 * one and clears its in-pool flag. Each release sets the flag, runs the resetter, and hands the
 * object back to the underlying pool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class FactoryPools {
    /**
     * Shared resetter that leaves released objects untouched, used by create.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Wraps a SimplePool of maxPoolSize with a resetter that does nothing, so released objects
     * keep their state.
     */
    public static <T extends Poolable> Pool<T> create(int maxPoolSize, Factory<T> factory) {
        Pool<T> pool = new SimplePool<>(maxPoolSize);
        Resetter resetter = NO_OP_RESETTER;
        return new ResettingPool<>(pool, factory, resetter);
    }

    /**
     * Decorates any Pool with on-demand allocation, in-pool tracking and a reset step on release.
     */
    public static final class ResettingPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> delegate;
        public final Resetter<T> resetter;

        public ResettingPool(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = delegate.acquire();
            // An empty delegate pool triggers a fresh allocation, so acquire never returns null
            // unless the factory does.
            if (result == null) {
                result = factory.allocate();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The cast requires getPoolState to return a PoolState.DefaultPoolState; any other
            // implementation throws ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = true;
            }
            // The reset runs before the object is offered back, so pooled objects are already
            // reset when acquired.
            resetter.reset(instance);
            // Returns false once the delegate already holds its maximum. With maxPoolSize 2, a
            // third release while two are pooled is not kept. SimplePool throws if the same
            // instance is released twice.
            return delegate.release(instance);
        }
    }

    /**
     * Hook run on every released object before it re-enters the pool.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T allocate();
    }

    /**
     * Objects that expose a pool state the pool can flag as in or out of the pool.
     */
    public interface Poolable {
        PoolState getPoolState();
    }
}

package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods for creating commonly used and useful {@link androidx.core.util.Pools.Pool} implementations.
 */
public final  class  FactoryPools  {

    /**
     * Shared by every pooled type. The unchecked cast in noopResetter() holds because reset never
     * touches its argument.
     */
    private static final Resetter<Object> noopResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };


    /**
     * An interface that resets an object before it is returned to the cache.
     */
    public interface  Resetter<T>  {
        /**
         * Called on every release before the object goes back into the pool, even when the pool
         * then rejects it.
         */
        void  reset(@SuppressWarnings("NullableProblems") @NonNull T object);
    }


    /**
     * An interface for objects that can tell whether they have been incorrectly recycled.
     */
    public interface  Poolable  {
        @NonNull
        StateVerifier getStateVerifier();
    }


    /**
     * An interface for creating objects to go into the cache.
     */
    public interface  Factory<T>  {
        T create();
    }


    // Thread-safe pool of the given size; objects are not reset on release.
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> simplePool(
            int size, @NonNull Factory<T> factory) {
        return withNoopResetter(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> withNoopResetter(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return newPool(pool, factory, FactoryPools.<T>noopResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> newPool(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> noopResetter() {
        return (Resetter<T>) noopResetter;
    }


    // Thread-safe pool of ArrayLists that are cleared on release.
    @NonNull
    public static <T> Pools.Pool<List<T>> listPool() {
        // The default capacity is 20 lists.
        return listPool(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> listPool(int size) {
        return newPool(new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                }, new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> list) {
                        list.clear();
                    }
                });
    }


    /**
     * Wraps a fixed-size pool so acquire never returns null. When the pool is empty, the factory
     * builds a new object.
     */
    private static final class  FactoryPool<T>  implements Pools.Pool<T>  {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(
                @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // The pool is empty, so build a fresh object instead.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Clear the recycled flag so StateVerifier checks pass while the caller holds the
            // object.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Mark the object recycled first, so later use of a released object can be detected.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            // Returns false when the underlying pool is already full, and the instance is then
            // dropped.
            return pool.release(instance);
        }
    }


}

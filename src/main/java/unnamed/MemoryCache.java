package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * This is a size-bounded cache of Resource values keyed by Key. put accepts a null value,
 * and both put and remove may return null, so callers must check results. Implementations must
 * invoke the removal listener with non-null entries only.
 */
public interface MemoryCache {

    /**
     * A listener interface that will be called whenever an entry is removed from the cache.
     */
    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> removed);
    }

    /**
     * Returns the current size of the cache.
     */
    long getCurrentSize();

    /**
     * Returns the maximum size of the cache.
     */
    long getMaxSize();

    /**
     * Sets a size multiplier for the cache.
     *
     * @param multiplier The multiplier to apply.
     */
    void setSizeMultiplier(float multiplier);

    /**
     * @param key The key to remove.
     * @return The removed value or null.
     */
    @Nullable
    Resource<?> remove(@NonNull Key key);

    /**
     * Adds the given key value pair to the cache and returns the previous value if any.
     *
     * @param key   The key of the element being added.
     * @param value The element to put in the cache.
     * @return The previous element in the cache or null.
     */
    @Nullable
    Resource<?> put(@NonNull Key key, @Nullable Resource<?> value);

    /**
     * Sets the listener to be called when entries are removed from the cache.
     */
    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    /**
     * @see #trimMemory(int)
     */
    void clearMemory();

    /**
     * Trims the cache in response to the given memory level.
     *
     * @param level The memory state in response to which memory should be trimmed.
     */
    void trimMemory(int level);

}

package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * Implemented by objects that expose a Lifecycle.
 */
public interface LifecycleOwner {
    /**
     * Returns {@link Lifecycle lifecycle} instance of this object.
     */
    @NonNull
    Lifecycle getLifecycle();
}

@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ParentJob

/**
 * Internal job that is notified when its parent job is cancelled.
 */
@InternalCoroutinesApi
@Deprecated(message = "This is internal API and may be removed in the future releases", level = DeprecationLevel.ERROR)
public interface ChildJob : Job {
    /**
     * Invoked with [parentJob] when the parent is cancelled.
     */
    @InternalCoroutinesApi
    public fun parentCancelled(parentJob: ParentJob)
}

package unnamed

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Creates a coroutine execution context using a thread pool with the specified number of [nThreads].
 * The pool threads have the specified [name].
 *
 * @throws IllegalArgumentException if [nThreads] is less than one.
 */
@ExperimentalCoroutinesApi
fun newFixedThreadPoolContext(nThreads: Int, name: String): ExecutorCoroutineDispatcher {
    // A zero or negative count fails with IllegalArgumentException before any thread is created.
    require(nThreads >= 1) { "Expected at least one thread, but $nThreads specified" }
    return ThreadPoolDispatcher(nThreads, name)
}

/**
 * Creates a coroutine execution context using a single thread with the specified [name].
 */
@ExperimentalCoroutinesApi
fun newSingleThreadContext(name: String): ExecutorCoroutineDispatcher = newFixedThreadPoolContext(1, name)

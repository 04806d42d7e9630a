package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher as libraryDispatcher

/** An Executor that hands each task to a coroutine dispatcher. */
internal class DispatcherExecutor(@JvmField val dispatcher: CoroutineDispatcher) : Executor {
    override fun execute(block: Runnable) = if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) dispatcher.dispatch(EmptyCoroutineContext, block) else block.run()
}

/** A dispatcher that runs coroutines on [executor] (made by the coroutines library). */
internal fun ExecutorCoroutineDispatcherImpl(executor: Executor): ExecutorCoroutineDispatcher =
    executor.libraryDispatcher() as ExecutorCoroutineDispatcher

/** A dispatcher over [nThreads] daemon threads named after [name]. */
internal fun ThreadPoolDispatcher(nThreads: Int, name: String): ExecutorCoroutineDispatcher {
    val count = AtomicInteger()
    return Executors.newScheduledThreadPool(nThreads) { r ->
        Thread(r, if (nThreads == 1) name else name + "-" + count.incrementAndGet()).apply { isDaemon = true }
    }.libraryDispatcher()
}

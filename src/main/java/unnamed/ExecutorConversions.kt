package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher as libraryDispatcher

/**
 * 将CoroutineDispatcher转换为Executor
 */
fun CoroutineDispatcher.asExecutor(): Executor = (this as? ExecutorCoroutineDispatcher)?.executor ?: DispatcherExecutor(this)

/**
 * 将Executor对象转为协程Dispatcher
 */
@JvmName("from")
fun Executor.asCoroutineDispatcher(): CoroutineDispatcher = (this as? DispatcherExecutor)?.dispatcher ?: libraryDispatcher()

/**
 * 将ExecutorService转为ExecutorCoroutineDispatcher
 */
@JvmName("from")
fun ExecutorService.asExecutorCoroutineDispatcher(): ExecutorCoroutineDispatcher = ExecutorCoroutineDispatcherImpl(this)

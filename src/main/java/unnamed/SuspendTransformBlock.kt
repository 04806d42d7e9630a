/*
 * Wraps a suspend block that runs within a DeepRecursiveScope.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.4")
@ExperimentalStdlibApi
public class SuspendTransformBlock<T, R>(
    internal val block: suspend DeepRecursiveScope<T, R>.(T) -> R
)

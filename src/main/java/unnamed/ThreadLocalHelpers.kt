package unnamed

/**
 * A Java thread-local.
 */
public typealias CommonThreadLocal<T> = ThreadLocal<T>

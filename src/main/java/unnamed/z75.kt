package unnamed

/**
 * Marker interface with a result type parameter.
 */
interface z75<R>

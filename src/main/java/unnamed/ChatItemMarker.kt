package unnamed

/**
 * Declares no members; it only gives hn5 this name.
 */
interface ChatItemMarker : hn5

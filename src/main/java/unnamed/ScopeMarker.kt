/*
 * Declares an empty marker interface that gives implementers no members.
 */
package unnamed

interface ScopeMarker

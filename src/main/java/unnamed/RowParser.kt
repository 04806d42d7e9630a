package unnamed

/** Turns one database row, given as its column values, into a value. */
interface RowParser<T> {
    fun parse(columns: Array<Any?>): T
}

package unnamed

/** kotlin.Pair under its short name, with e() = first and f() = second. */
typealias z85<A, B> = Pair<A, B>

fun <A, B> Pair<A, B>.e(): A = first

fun <A, B> Pair<A, B>.f(): B = second

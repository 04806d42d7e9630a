package unnamed

/**
 * The main screen's refresh on each return to it. Nothing in the tree says what it refreshes
 * beyond the calls beside it (the IM token), so it has nothing of its own to do.
 */
object ResumeRefresher {
    @JvmStatic
    fun refresh() {
    }
}

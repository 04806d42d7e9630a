// Stand-in for the rationale types of the AndPermission runtime-permission library (not served here):
// what PermissionHelper's with(...).runtime().rationale(...) shows before it asks again for permissions the
// user has refused before. Written from their callers in this project.
package unnamed

import android.content.Context

/** Shows why [permissions] are needed, then goes on through [executor]. */
interface PermissionRationale<T> {
    fun showRationale(context: Context, permissions: T, executor: RationaleExecutor)
}

/** execute asks for the permissions; cancel reports them denied without asking. */
interface RationaleExecutor {
    fun execute()
    fun cancel()
}

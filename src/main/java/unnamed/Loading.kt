package unnamed

import android.app.Dialog

/**
 * 加载框: the dialog that a [LoadingCallback] shows while its request runs; none until one is set.
 */
open class Loading {
    open var dialog: Dialog? = null
}

/**
 * Callback of an HTTP request that shows [loading]'s dialog from the start of the request (when
 * [showProgress]; [cancelable] lets the user close it) and closes it when the request ends.
 */
open class LoadingCallback<T>(
    private val loading: Loading,
    private val showProgress: Boolean,
    private val cancelable: Boolean
) : ApiCallback<T>() {
    override fun onStart() {
        if (showProgress) loading.dialog?.run { setCancelable(cancelable); show() }
    }

    override fun onCompleted() {
        loading.dialog?.dismiss()
    }

    override fun onError(e: ApiException?) {
        loading.dialog?.dismiss()
        super.onError(e)
    }
}

package com.galtarel.common.utils

import android.content.Context
import android.widget.Toast

/**
 * 吐司: the one toast helper; ToastUtil, ToastHelper and showToast call it.
 */
object ToastUtils {
    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) = show(context, message)
}

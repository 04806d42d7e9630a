package com.galtarel.common.utils

import android.view.View

/**
 * 控件显示/隐藏: the one visibility helper; ViewVisibilityUtils and the View extensions call it.
 * hide and gone leave no space (GONE); invisible keeps the space.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }
}

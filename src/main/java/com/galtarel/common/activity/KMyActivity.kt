/*
 * Base screen that stays in ActivityStack from onCreate until onDestroy, finds its MyToolBar once
 * the layout is set up, and styles the status bar through ImmersionBar. In initLayout the toolbar
 * is found first, then applyImmersionBar runs, then the toolbar's left icon is wired to close the
 * screen. finish always hides the soft keyboard first, and onDestroy disposes
 * permissionsDisposable when it is set.
 */
package com.galtarel.common.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.galtarel.common.views.MyToolBar

import unnamed.ActivityStack
import unnamed.BarConfig
import unnamed.Disposable
import com.gyf.immersionbar.ImmersionBar as ImmersionBarHelper

/**
 * title : activity 基类
 *  1. 基本的生命周期
 *  2. 沉浸式设置
 */
abstract class KMyActivity(layoutId: Int) : KBaseActivity(layoutId) {
    var myToolBar: MyToolBar? = null
    private var mImmersionBar: ImmersionBarHelper? = null
    var permissionsDisposable: Disposable? = null

    /**
     * When false, applyImmersionBar skips all status-bar setup, setTitleBar included; it is read
     * during initLayout, so later changes have no effect there.
     */
    private var statusBarEnabled = true

    open fun isStatusBarEnabled(): Boolean {
        return statusBarEnabled
    }

    fun setStatusBarEnabled(boolean: Boolean) {
        statusBarEnabled = boolean
    }

    /**
     * A positive id is looked up with findViewById, 0 searches contentView, and a negative value
     * leaves myToolBar unchanged.
     */
    open fun getToolBarId() = 0

    // The subclasses reach the toolbar and the screen under these names too.
    fun getToolBar(): MyToolBar? = myToolBar

    val toolBar: MyToolBar?
        @JvmName("toolBar") get() = myToolBar

    val toolbar: MyToolBar?
        @JvmName("toolbar") get() = myToolBar

    val mActivity: KMyActivity
        @JvmName("mActivity") get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Joined here, so that ActivityStack's finish methods reach every open screen.
        ActivityStack.pushActivity(this)
        super.onCreate(savedInstanceState)
    }

    open fun isImmersionEnabled() = true

    open fun createBarConfig(): BarConfig {
        return BarConfig(this).apply {
            setEnabled(true)
        }
    }

    open fun onImmersionBarReady(immersionBar: ImmersionBarHelper?) {}

    fun loadColor(id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    fun loadDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(this, id)
    }

    fun getResourceString(id: Int): String {
        return resources.getString(id)
    }

    override fun initLayout() {
        super.initLayout()
        if (getToolBarId() > 0) {
            val view = findViewById<View>(getToolBarId())
            // A missing view, or one that is not a MyToolBar, leaves myToolBar as it was.
            if (view is MyToolBar) {
                myToolBar = view
            }
        } else if (getToolBarId() == 0) {
            myToolBar = findToolBar(contentView)
        }
        // Runs after the toolbar is resolved, because applyImmersionBar hands myToolBar to
        // setTitleBar.
        applyImmersionBar()
        // A back tap finishes the screen first and then reports the click to Sensors analytics; no
        // listener is set when no toolbar was found.
        myToolBar?.setLeftIconListener { onBackClick(this@KMyActivity, it) }
    }

    open fun applyImmersionBar() {
        if (isStatusBarEnabled()) {
            val immersionBar = initImmersionBar()
            if (immersionBar != null) {
                immersionBar.init()
            }
            val toolBar = myToolBar
            if (toolBar != null) {
                ImmersionBarHelper.setTitleBar(this, toolBar)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
        if (permissionsDisposable != null) {
            permissionsDisposable!!.dispose()
        }
    }

    private fun onBackClick(
        activity: KMyActivity,
        view: View,
    ) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initImmersionBar(): ImmersionBarHelper? {
        // The hook below runs before applyImmersionBar calls init(), so settings a subclass adds
        // to the instance are included.
        return ImmersionBarHelper.with(this).statusBarDarkFont(isImmersionEnabled()).also {
            mImmersionBar = it
            onImmersionBarReady(mImmersionBar)
        }
    }

    override fun finish() {
        // Covers every finish path, including the toolbar back tap.
        hideSoftKeyboard()
        super.finish()
    }

    private fun findToolBar(group: ViewGroup): MyToolBar? {
        // Depth-first in child order: each child is tested before its own subtree, and the first
        // match ends the search. For children [LinearLayout containing MyToolBar A, MyToolBar B],
        // A is returned, because index 0 is searched fully before index 1. An empty group gives
        // null.
        val childCount = group.childCount
        if (childCount > 0) {
            var i = 0
            do {
                val childAt = group.getChildAt(i)
                if (childAt is MyToolBar) {
                    return childAt
                }
                if (childAt is ViewGroup) {
                    val reselt = findToolBar(childAt)
                    if (reselt != null) {
                        return reselt
                    }
                }
                i++
            } while (i < childCount)
        }
        return null
    }

    fun logDebug(any: Any?) {
        // values are evaluated but not logged
        this.javaClass.simpleName
        any?.toString()
    }

    fun disposeSubscription(disposable: Disposable?) = disposeQuietly(disposable)

    /**
     * A null or already disposed value is ignored, so repeated calls do nothing.
     */
    open fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && false == disposable.isDisposed) {
            disposable.dispose()
        }
    }
}

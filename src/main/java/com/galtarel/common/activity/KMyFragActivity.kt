/*
 * Fragment-host base screen with the same flow as KMyActivity: it joins ActivityStack in onCreate
 * and leaves it in onDestroy. After inflateLayout it resolves MyToolBar, styles the status bar and
 * wires the back icon. Here isImmersionEnabled gates the status-bar setup and isDarkFontEnabled
 * picks the icon shade, and finish calls hideKeyboard first.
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

abstract class KMyFragActivity(layoutId: Int) : KBaseFragActivity(layoutId) {
    var myToolBar: MyToolBar? = null
    private var mImmersionBar: ImmersionBarHelper? = null
    var permissionsDisposable: Disposable? = null

    /**
     * Gates all of applyImmersionBar, setTitleBar included.
     */
    open fun isImmersionEnabled(): Boolean {
        return true
    }

    /**
     * A positive id is looked up with findViewById, 0 searches contentView, and a negative value
     * leaves myToolBar unchanged.
     */
    open fun getToolBarId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStack.pushActivity(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Passed to statusBarDarkFont; true asks for dark status-bar icons.
     */
    open fun isDarkFontEnabled(): Boolean {
        return true
    }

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

    override fun inflateLayout() {
        super.inflateLayout()
        if (getToolBarId() > 0) {
            val view = findViewById<View>(getToolBarId())
            // A missing view, or one that is not a MyToolBar, leaves myToolBar as it was.
            if (view is MyToolBar) {
                myToolBar = view
            }
        } else if (getToolBarId() == 0) {
            myToolBar = findToolBar(contentView)
        }
        // Must follow the toolbar lookup, because setTitleBar uses myToolBar.
        applyImmersionBar()
        // A back tap finishes the screen, then reports the click to Sensors analytics.
        myToolBar?.setLeftIconListener { onBackClick(this@KMyFragActivity, it) }
    }

    open fun applyImmersionBar() {
        if (isImmersionEnabled()) {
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
        // Removed only after super.onDestroy() returns.
        ActivityStack.removeActivity(this)
        if (permissionsDisposable != null) {
            permissionsDisposable!!.dispose()
        }
    }

    private fun onBackClick(
        activity: KMyFragActivity,
        view: View,
    ) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initImmersionBar(): ImmersionBarHelper? {
        // The hook runs before init() is called, so settings added to the instance there are
        // applied.
        return ImmersionBarHelper.with(this).statusBarDarkFont(isDarkFontEnabled()).also {
            mImmersionBar = it
            onImmersionBarReady(it)
        }
    }

    override fun finish() {
        hideKeyboard()
        super.finish()
    }

    private fun findToolBar(group: ViewGroup): MyToolBar? {
        // Depth-first, first match wins: a MyToolBar nested inside child 0 is returned before a
        // MyToolBar that sits directly at child 1.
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
}

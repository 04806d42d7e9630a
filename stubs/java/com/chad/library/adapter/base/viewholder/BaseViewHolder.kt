// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (the library is not served): the
// members the project calls, over findViewById with a small view cache.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    fun <T : View> getViewOrNull(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return (views.get(id) ?: itemView.findViewById<T>(id)?.also { views.put(id, it) }) as T?
    }

    fun <T : View> getView(id: Int): T = getViewOrNull(id) ?: throw IllegalStateException("No view found with id $id")

    fun <T : View> findView(id: Int): T? = getViewOrNull(id)

    open fun setText(id: Int, value: CharSequence?) = apply { getView<TextView>(id).text = value }

    open fun setText(id: Int, strId: Int) = apply { getView<TextView>(id).setText(strId) }

    open fun setTextColor(id: Int, color: Int) = apply { getView<TextView>(id).setTextColor(color) }

    open fun setTextColorRes(id: Int, colorRes: Int) =
        apply { getView<TextView>(id).setTextColor(ContextCompat.getColor(itemView.context, colorRes)) }

    open fun setImageResource(id: Int, res: Int) = apply { getView<ImageView>(id).setImageResource(res) }

    open fun setBackgroundColor(id: Int, color: Int) = apply { getView<View>(id).setBackgroundColor(color) }

    open fun setBackgroundResource(id: Int, res: Int) = apply { getView<View>(id).setBackgroundResource(res) }

    /** false makes the view INVISIBLE (it keeps its space). */
    open fun setVisible(id: Int, visible: Boolean) =
        apply { getView<View>(id).visibility = if (visible) View.VISIBLE else View.INVISIBLE }

    /** true makes the view GONE. */
    open fun setGone(id: Int, gone: Boolean) = apply { getView<View>(id).visibility = if (gone) View.GONE else View.VISIBLE }

    open fun setEnabled(id: Int, enabled: Boolean) = apply { getView<View>(id).isEnabled = enabled }
}

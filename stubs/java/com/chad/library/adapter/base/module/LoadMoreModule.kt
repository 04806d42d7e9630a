// Stand-in for BaseRecyclerViewAdapterHelper 3's load-more module (not served). An adapter that
// implements LoadMoreModule shows a load-more row once a listener is set.
package com.chad.library.adapter.base.module

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.BaseItemAdapter
import unnamed.LoadMoreViewBase

interface LoadMoreModule

fun interface OnLoadMoreListener {
    fun onLoadMore()
}

class BaseLoadMoreModule(private val adapter: BaseItemAdapter<*, *>) {
    /**
     * This starts as null, so no load-more row shows until a view is set; the library starts with
     * its default load-more view.
     */
    var loadMoreView: LoadMoreViewBase? = null
    var loadMoreStatus = LoadMoreViewBase.Status.Complete
        private set
    private var listener: OnLoadMoreListener? = null
    private var endGone = false
    var isEnableLoadMore = false

    /**
     * A null listener turns load-more off here, while the library turns it on for any listener.
     */
    fun setOnLoadMoreListener(l: OnLoadMoreListener?) {
        listener = l
        isEnableLoadMore = l != null
    }

    fun hasLoadMoreView() = isEnableLoadMore && listener != null && loadMoreView != null &&
        adapter.data.isNotEmpty() && !(loadMoreStatus == LoadMoreViewBase.Status.End && endGone)

    internal fun reset() {
        loadMoreStatus = LoadMoreViewBase.Status.Complete
        endGone = false
    }

    internal fun convert(holder: BaseViewHolder) {
        if (loadMoreStatus == LoadMoreViewBase.Status.Complete) {
            loadMoreStatus = LoadMoreViewBase.Status.Loading
            holder.itemView.post { listener?.onLoadMore() }
        }
        loadMoreView?.convert(holder, loadMoreStatus)
    }

    internal fun bindClick(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            if (loadMoreStatus == LoadMoreViewBase.Status.Fail) {
                loadMoreStatus = LoadMoreViewBase.Status.Complete
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }
        }
    }

    private fun refresh() {
        if (hasLoadMoreView()) adapter.notifyItemChanged(adapter.itemCount - 1) else adapter.notifyDataSetChanged()
    }

    fun loadMoreComplete() {
        loadMoreStatus = LoadMoreViewBase.Status.Complete
        refresh()
    }

    fun loadMoreEnd(gone: Boolean = false) {
        endGone = gone
        loadMoreStatus = LoadMoreViewBase.Status.End
        adapter.notifyDataSetChanged()
    }

    fun loadMoreFail() {
        loadMoreStatus = LoadMoreViewBase.Status.Fail
        refresh()
    }
}

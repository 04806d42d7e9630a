package unnamed

import com.chad.library.adapter.base.module.OnLoadMoreListener

/**
 * 分页列表: page 1 replaces the rows, later pages append; a page shorter than [pageSize] ends the
 * load-more row, a full one lets it load the next page.
 */
object RecyclerUtils {
    @JvmStatic
    fun <T> setPageData(adapter: BaseItemAdapter<T, *>, list: List<T>?, pageNumber: Int, pageSize: Int) {
        val data = list.orEmpty()
        if (pageNumber <= 1) adapter.setList(data) else adapter.addData(data)
        if (data.size < pageSize) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    }

    /** Shows the app's load-more row (CommonLoadMoreView) and runs [onLoadMore] when it comes into view. */
    @JvmStatic
    fun setLoadMore(adapter: BaseItemAdapter<*, *>, onLoadMore: () -> Unit) {
        adapter.loadMoreModule.loadMoreView = CommonLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener { onLoadMore() })
    }
}

object AdapterUtil {
    @JvmStatic
    fun <T> setData(adapter: BaseItemAdapter<T, *>, list: List<T>?, pageNumber: Int, pageSize: Int) =
        RecyclerUtils.setPageData(adapter, list, pageNumber, pageSize)

    @JvmStatic
    fun onLoadMore(adapter: BaseItemAdapter<*, *>, onLoadMore: () -> Unit) = RecyclerUtils.setLoadMore(adapter, onLoadMore)
}

fun <T> BaseItemAdapter<T, *>.bindPageData(list: List<T>?, pageNumber: Int, pageSize: Int) =
    RecyclerUtils.setPageData(this, list, pageNumber, pageSize)

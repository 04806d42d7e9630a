// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseLoadMoreView (not served), under the name the
// project gives it: one of four child views shows, by the load-more status.
package unnamed

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreViewBase {
    enum class Status { Complete, Loading, Fail, End }

    abstract fun createLoadMoreView(parent: ViewGroup): View
    abstract fun getLoadingView(holder: BaseViewHolder): View
    abstract fun getLoadCompleteView(holder: BaseViewHolder): View
    abstract fun getLoadEndView(holder: BaseViewHolder): View
    abstract fun getLoadFailView(holder: BaseViewHolder): View

    open fun convert(holder: BaseViewHolder, status: Status) {
        getLoadingView(holder).visibility = if (status == Status.Loading) View.VISIBLE else View.GONE
        getLoadCompleteView(holder).visibility = if (status == Status.Complete) View.VISIBLE else View.GONE
        getLoadFailView(holder).visibility = if (status == Status.Fail) View.VISIBLE else View.GONE
        getLoadEndView(holder).visibility = if (status == Status.End) View.VISIBLE else View.GONE
    }
}

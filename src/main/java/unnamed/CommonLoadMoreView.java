package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtarel.common.R;

public class CommonLoadMoreView extends LoadMoreViewBase {
    @NotNull
    @Override
    public View getLoadCompleteView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View createLoadMoreView(@NotNull ViewGroup viewGroup) {
        // Passing false keeps the parent's layout params without attaching; RecyclerView attaches
        // the item view itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_hide_load_more, viewGroup, false);
    }
}

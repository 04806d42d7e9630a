package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtarel.mine.R

/**
 * 证书图片: one cell per image (an address or a local file) with its delete button; an empty item
 * is the add cell. flAdd, ivDelete and ivPic report child clicks.
 */
class CertificationImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mine_item_certification_image) {
    init {
        addChildClickViewIds(R.id.flAdd, R.id.ivDelete, R.id.ivPic)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setGone(R.id.flAdd, item.isNotEmpty()).setGone(R.id.ivPic, item.isEmpty()).setGone(R.id.ivDelete, item.isEmpty())
        if (item.startsWith("http")) {
            ImageLoader.loadNetwork(item, holder.getView<ImageView>(R.id.ivPic))
        } else if (item.isNotEmpty()) {
            ImageLoader.loadLocal(item, holder.getView<ImageView>(R.id.ivPic))
        }
    }
}

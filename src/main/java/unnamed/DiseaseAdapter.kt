/*
 * Binds each PatientDescribute into the disease row layout by writing its content into the
 * tvDisease text view.
 */
package unnamed

import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtarel.chat.R
import com.galtarel.common.entity.PatientDescribute

class DiseaseAdapter : BaseItemAdapter<PatientDescribute, BaseViewHolder>(R.layout.chat_item_disease) {
    
    override fun convert(holder: BaseViewHolder, item: PatientDescribute) {

        // Null or empty content still sets an empty string, so a recycled row never keeps an
        // earlier item's text.
        if (!TextUtils.isEmpty(item.content)) {
            holder.setText(R.id.tvDisease, item.content)
        } else {
            holder.setText(R.id.tvDisease, "")
        }

    }
}

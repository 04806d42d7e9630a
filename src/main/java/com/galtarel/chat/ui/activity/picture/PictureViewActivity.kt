package com.galtarel.chat.ui.activity.picture

import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.galtarel.chat.R
import com.galtarel.common.activity.KBaseActivity
import unnamed.PicturePreviewAdapter

/**
 * Shows the pictures it is given ("pictureResource") from "position" on, one a page; a tap closes
 * it, the download icon saves the shown picture to the gallery.
 */
@Route(path = "/chat/PictureViewActivity")
class PictureViewActivity : KBaseActivity(R.layout.chat_activity_picture_view) {
    override fun initViews() {
        supportPostponeEnterTransition()
        val adapter = PicturePreviewAdapter()
        adapter.isShowDownLoadIcon = true
        adapter.callBack = object : PicturePreviewAdapter.PhotoTapCallback {
            override fun onTap() = supportFinishAfterTransition()
        }
        adapter.setNewData(intent.getStringArrayListExtra("pictureResource") ?: arrayListOf())
        val pager = findViewById<ViewPager2>(R.id.vpPicture)
        pager.adapter = adapter
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }
}

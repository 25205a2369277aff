/*
 * Handles pull-to-refresh, item taps and load-more for the works list of an
 * AiPaintMyWorksFragment, working on state that the fragment owns. Refresh resets the fragment's
 * pageInfo before loading. Load-more calls loadData without a reset, so paging carries on from
 * where it stopped.
 */
package unnamed

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garsafen.base.utils.isNullOrEmpty
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.ui.aipaint.AiPaintFourInOneActivity
import com.wd.aicht.ui.aipaint.AiPaintMyWorksFragment
import com.wd.aicht.ui.aipaint.AiPaintSingleImageActivity

class AiPaintMyWorksListener(val fragment:AiPaintMyWorksFragment, index: Int): SwipeRefreshLayout.OnRefreshListener, OnItemClickListener,
    OnLoadMoreListener {
    override fun onRefresh() {
        fragment.mDataBinding.swipeLayout.isRefreshing = true
        fragment.pageInfo.reset()
        fragment.loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.getWorksAdapter().getItem(position)
        val paramsBean = AiPaintParamsBean(item.extraBean?.prompt, item.extraBean?.styleId ?: 0, item.width, item.height, item.thumbnailUrl, item.imgUrl, item.imgId)
        // An item with a null or empty imgUrl opens nothing.
        if (item.imgUrl.isNullOrEmpty()) return
        // Only a paintType of exactly "single" opens the single-image screen; any other value
        // opens the four-in-one screen with the code 101.
        if (fragment.paintType == "single") {
            AiPaintSingleImageActivity.start(fragment.getContext(), paramsBean)
        } else {
            AiPaintFourInOneActivity.start(fragment.getContext(), paramsBean, 101)
        }
    }

    override fun onLoadMore() {
        fragment.loadData()
    }
}

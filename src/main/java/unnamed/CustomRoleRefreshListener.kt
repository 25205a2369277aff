/*
 * Routes load-more and pull-to-refresh to fragment.loadData; refresh calls pageInfo.reset() first,
 * so that load runs on reset paging state.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.wd.aicht.ui.customrole.CustomRoleFragment

class CustomRoleRefreshListener(val fragment: CustomRoleFragment, private val index: Int): OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onLoadMore() {
        fragment.loadData()
    }

    override fun onRefresh() {
        fragment.pageInfo.reset()
        fragment.loadData()
    }
}

/*
 * Hosts the user's AI painting works in a paged two-column grid with "four" and "single" tabs.
 * AiPaintMyWorksActivity only places the fragment. The fragment hands one listener to
 * pull-to-refresh, item clicks and load-more, and refreshes again on each tab change. loadData
 * requests pageInfo.page for the current paintType. It then replaces or appends rows, advances the
 * page, and ends load-more when a page comes back short.
 */
package com.wd.aicht.ui.aipaint

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.google.android.material.tabs.TabLayout
import com.mo.cac.R
import com.mo.cac.databinding.FragmentMyAiPaintWorksBinding
import unnamed.AiPaintMyWorksListener

class AiPaintMyWorksActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding only on first creation keeps a second fragment off the screen after the activity
        // is recreated.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, AiPaintMyWorksFragment()).commit()
    }
}

/**
 * Forwards only the selected tab's position. Unselect and reselect events are ignored.
 */
fun TabLayout.onSelect(f: (Int) -> Unit) = addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = f(tab.position)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
})

class PageInfo {
    // The next page to request, 1-based. loadData advances it, and reset returns it to 1.
    var page = 1

    fun reset() {
        page = 1
    }
}

class AiPaintMyWorksFragment : BaseLazyFragment<FragmentMyAiPaintWorksBinding, AiPaintViewModel>() {
    override val layoutId get() = R.layout.fragment_my_ai_paint_works
    val pageInfo = PageInfo()
    /**
     * "four" for the first tab, "single" for the second, and sent as the type of each request.
     */
    var paintType = "four"
    private val worksAdapter = AiPaintWorksAdapter()

    fun getWorksAdapter() = worksAdapter

    override fun onFragmentFirstVisible() {
        // One listener instance serves refresh, item click and load-more.
        val listener = AiPaintMyWorksListener(this, 0)
        mDataBinding.swipeLayout.setOnRefreshListener(listener)
        worksAdapter.setOnItemClickListener(listener)
        worksAdapter.loadMoreModule.setOnLoadMoreListener(listener)
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mDataBinding.recyclerView.adapter = worksAdapter
        mDataBinding.tlType.addTab(mDataBinding.tlType.newTab().setText("四宫格"))
        mDataBinding.tlType.addTab(mDataBinding.tlType.newTab().setText("单图"))
        mDataBinding.tlType.onSelect {
            paintType = if (it == 0) "four" else "single"
            // A tab change reloads through the same path as a pull-to-refresh.
            listener.onRefresh()
        }
        // Runs the first load as soon as the fragment first becomes visible.
        listener.onRefresh()
    }

    fun loadData() {
        // The page is captured before the request, so the reply is applied to the page that was
        // asked for.
        val page = pageInfo.page
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        mViewModel.myWorks(paintType, page, PAGE_SIZE).observe(viewLifecycleOwner) { list ->
            mDataBinding.swipeLayout.isRefreshing = false
            // A null list marks the load-more as failed and leaves the page unchanged.
            if (list == null) return@observe worksAdapter.loadMoreModule.loadMoreFail()
            // Page 1 replaces the rows, so pageInfo must be back at 1 for a refresh to clear old
            // data.
            if (page == 1) worksAdapter.setList(list) else worksAdapter.addData(list)
            pageInfo.page = page + 1
            // Fewer than PAGE_SIZE rows means no more pages. For example, 7 rows on page 2 end
            // load-more, while 10 rows allow another page.
            if (list.size < PAGE_SIZE) worksAdapter.loadMoreModule.loadMoreEnd() else worksAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}

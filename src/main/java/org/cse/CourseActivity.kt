/*
 * Shows a list of courses. CourseActivity sets up a host page with a title and one labelled
 * action, then places a CourseFragment in fl_container. The fragment builds an adapter that binds
 * each CourseBean's title and url to a row and routes clicks on the row's tv_copy view to
 * ItemChildClickHandler. It fills the list from the response of a POST to /course/list.
 */
package org.cse

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mo.cac.R
import com.wd.aicht.bean.CourseBean
import com.wd.aicht.utils.appPost
import com.wd.aicht.utils.setupPage
import unnamed.ItemChildClickHandler
import unnamed.ViewActionListener

class CourseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(R.layout.host_page, "AI 使用课程", "解锁全部课程" to ViewActionListener(this))
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already added and a second replace would create a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fl_container, CourseFragment()).commit()
    }
}

class CourseFragment : Fragment(R.layout.list_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh is turned off, so the list is loaded only here, in onViewCreated.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.isEnabled = false
        val adapter = object : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_course) {
            override fun convert(holder: BaseViewHolder, item: CourseBean) {
                holder.setText(R.id.tv_title, item.title).setText(R.id.tv_url, item.url)
            }
        }
        // ItemChildClickHandler receives clicks only from child views registered here.
        adapter.addChildClickViewIds(R.id.tv_copy)
        adapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        view.findViewById<RecyclerView>(R.id.rv)!!.adapter = adapter
        appPost("/course/list", emptyMap()) { adapter.setList(JSON.parseArray(it, CourseBean::class.java)) }
    }
}

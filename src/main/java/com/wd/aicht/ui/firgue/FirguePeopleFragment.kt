/*
 * Shows role categories as a strip of tabs fetched from the server, with a child fragment listing
 * the roles of the selected category. A tab change flows from
 * LinearlayoutAutoLayout.onOffsetChanged into a child fragment replace that passes the category id
 * as an argument. FigurePeopleCategoryFragment reads that id and loads its list once.
 */
package com.wd.aicht.ui.firgue

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.mo.cac.R
import com.wd.aicht.adapter.PersonalAssistantAdapter
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.utils.appPost
import com.wd.aicht.view.LinearlayoutAutoLayout
import unnamed.ItemChildClickHandler
import unnamed.ViewActionListener

class FirguePeopleFragment : Fragment(R.layout.fragment_firgue_people) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_add_role)!!.setOnClickListener(ViewActionListener(this))
        val strip = view.findViewById<LinearlayoutAutoLayout>(R.id.ll_category)!!
        appPost("/role/categories", emptyMap()) { data ->
            val list = JSON.parseArray(data)
            // The response can arrive after the fragment is detached, when childFragmentManager
            // can no longer be used, so the result is dropped then.
            if (list == null || !isAdded) return@appPost
            // Set before setItems, because setItems calls refreshViews, which fires this callback
            // with index 0; that is what loads the first category right away.
            strip.onOffsetChanged = { i ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_category, FigurePeopleCategoryFragment().apply { arguments = bundleOf("id" to list.getJSONObject(i).getIntValue("id")) })
                    .commitAllowingStateLoss()
            }
            // Titles keep the server order, so tab index i maps back to element i for its id.
            strip.setItems(list.indices.map { list.getJSONObject(it).getString("title") })
        }
    }
}

class FigurePeopleCategoryFragment : Fragment(R.layout.list_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Refresh is disabled: the list is fetched once, when the view is created.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.isEnabled = false
        val adapter = PersonalAssistantAdapter()
        adapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        view.findViewById<RecyclerView>(R.id.rv)!!.adapter = adapter
        // requireArguments throws if the fragment was created without arguments; the parent always
        // supplies "id".
        appPost("/role/list", mapOf("categoryId" to requireArguments().getInt("id"))) {
            adapter.setList(JSON.parseArray(it, CategoryBean::class.java))
        }
    }
}

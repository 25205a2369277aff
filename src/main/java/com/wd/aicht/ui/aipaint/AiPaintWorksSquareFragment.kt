/*
 * Shows the square works for one tab in a two-column grid and opens AiPaintSingleImageActivity for
 * a tapped item. Each fragment keeps its own AiPaintViewModel and asks it for the tab named in the
 * title argument. The adapter's list is replaced whenever the result arrives.
 */
package com.wd.aicht.ui.aipaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mo.cac.R
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.bean.AiPaintWorksBean

class AiPaintWorksAdapter : BaseQuickAdapter<AiPaintWorksBean, BaseViewHolder>(R.layout.item_ai_paint_works), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AiPaintWorksBean) {
        // The item layout's root view must be an ImageView, because itemView is cast to one.
        Glide.with(holder.itemView).load(item.thumbnailUrl).into(holder.itemView as ImageView)
    }
}

class AiPaintWorksSquareFragment : Fragment() {
    companion object {
        /**
         * The title must be set, because onViewCreated reads it with a non-null assertion.
         */
        fun getInstance(title: String): Fragment = AiPaintWorksSquareFragment().apply { arguments = Bundle().apply { putString("title", title) } }
    }

    val adapter = AiPaintWorksAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@AiPaintWorksSquareFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Missing extra data gives a null prompt and style 0.
            AiPaintSingleImageActivity.start(context, AiPaintParamsBean(item.extraBean?.prompt, item.extraBean?.styleId ?: 0,
                item.width, item.height, item.thumbnailUrl, item.imgUrl, item.imgId))
        }
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so each tab makes its own
        // request.
        ViewModelProvider(this).get(AiPaintViewModel::class.java).squareWorks(requireArguments().getString("title")!!)
            .observe(viewLifecycleOwner) { adapter.setList(it) }
    }
}

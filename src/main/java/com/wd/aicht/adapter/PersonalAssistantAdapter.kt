/*
 * Load-more list of assistant roles showing title, question and avatar; the edit view's label and
 * action depend on whether the role is user-made.
 */
package com.wd.aicht.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mo.cac.R
import com.wd.aicht.bean.CategoryBean
import unnamed.RoleClickListener

class PersonalAssistantAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_role), LoadMoreModule {
    init {
        // Registers the role row for the adapter's child-click callback, separate from the edit
        // view's direct listener.
        addChildClickViewIds(R.id.ll_role)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_desc, item.question)
            .setText(R.id.tv_edit, if (item.isUserCustom) "编辑" else "定制")
        // Action code 1 for user-made roles, labelled edit, and 0 for the others, labelled
        // customize.
        holder.getView<View>(R.id.tv_edit).setOnClickListener(RoleClickListener(item, this, if (item.isUserCustom) 1 else 0))
        Glide.with(holder.itemView).load(item.headUrl).into(holder.getView(R.id.iv_head))
    }
}

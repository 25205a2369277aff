/*
 * Paint-size list that shows each size as width×height and tints it by its selected flag; a click
 * hands the item and this adapter to a dispatcher.
 */
package com.wd.aicht.adapter

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mo.cac.R
import com.wd.aicht.bean.SizesBean
import unnamed.ClickDispatcher

class CreationPaintingSizeAdapter : BaseQuickAdapter<SizesBean, BaseViewHolder>(R.layout.item_creation_size) {
    var selectedSizeData: MutableLiveData<SizesBean>? = null

    override fun convert(holder: BaseViewHolder, item: SizesBean) {
        holder.setText(R.id.tv_size, "${item.width}×${item.height}")
        // Colour comes from the bean's flag, so a changed flag shows only after the row is
        // rebound.
        holder.itemView.setBackgroundColor(if (item.isSelected) 0xFFFFD98E.toInt() else 0xFFF2F2F2.toInt())
        holder.itemView.setOnClickListener(ClickDispatcher(item, this))
    }
}

/*
 * Price-tag list showing title and price; selection lives in each bean's flag.
 */
package com.wd.aicht.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mo.cac.R
import com.wd.aicht.bean.PriceTagsBean

class PriceTagAdapter : BaseQuickAdapter<PriceTagsBean, BaseViewHolder>(R.layout.item_price_tag) {

    override fun convert(holder: BaseViewHolder, item: PriceTagsBean) {
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_price, item.price)
        holder.itemView.setBackgroundColor(if (item.isSelected) 0xFFFFD98E.toInt() else 0xFFF2F2F2.toInt())
    }

    /**
     * Sets the flag only on the tag at position, clears the rest, redraws and returns that tag;
     * select(2) on three tags marks just the last. Out-of-range positions clear every flag, then
     * throw.
     */
    fun select(position: Int): PriceTagsBean {
        data.forEachIndexed { i, tag -> tag.isSelected = i == position }
        notifyDataSetChanged()
        return data[position]
    }
}

/*
 * Shows a two-column grid of generated image URLs and handles taps on each image through a child
 * click handler. The list comes from the "imageList" extra that start writes. The RecyclerView is
 * built in code and used as the whole content view, with no layout file.
 */
package com.wd.aicht.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mo.cac.R
import unnamed.ItemChildClickHandler

class PaintingImagePreviewActivity : AppCompatActivity() {
    /**
     * Replaced by the intent's list when present. Otherwise it stays empty and the grid shows
     * nothing.
     */
    var imageList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageList = intent.getStringArrayListExtra("imageList") ?: imageList
        // The adapter is built over imageList, after the intent value has been read into it.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_preview_image, imageList) {
            override fun convert(holder: BaseViewHolder, item: String) {
                Glide.with(holder.itemView).load(item).into(holder.getView(R.id.iv_image))
            }
        }
        // Child clicks fire only for views registered here, so each image must be registered for
        // the handler to see it.
        adapter.addChildClickViewIds(R.id.iv_image)
        adapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        setContentView(RecyclerView(this).also { it.layoutManager = GridLayoutManager(this, 2); it.adapter = adapter })
    }

    companion object {
        /**
         * images may be null. The receiving screen then falls back to an empty list.
         */
        fun start(context: Context, images: ArrayList<String>?) = context.startActivity(
            Intent(context, PaintingImagePreviewActivity::class.java).putStringArrayListExtra("imageList", images))
    }
}
